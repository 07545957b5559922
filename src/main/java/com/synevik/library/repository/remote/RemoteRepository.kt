package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import retrofit2.Response

open class RemoteRepository(
    private val apiDevice: HcApi,
    private val kbApi: KbApi
) {
    /**
     * Calls returning Response<Unit> leave the HTTP status for the caller to check, since Retrofit
     * does not throw on non-2xx for these.
     */
    suspend fun setManualMessageOpened(messageId: Int): Response<Unit> {
        return apiDevice.openManualMessageAsync(messageId)
    }

    suspend fun setManualMessageReplied(messageId: Int): Response<Unit> {
        return apiDevice.setManualMessageRepliedAsync(messageId)
    }

    suspend fun setManualMessageClicked(messageId: Int): Response<Unit> {
        return apiDevice.setManualMessageClickedAsync(messageId)
    }

    /**
     * The password is sent as a JSON map body, and only the session token from the reply is
     * returned.
     */
    suspend fun signInKb(password: String): String {
        return kbApi.authenticate(hashMapOf<String, Any>("password" to password)).sessionToken
    }

    suspend fun updateUser(userId: Int, userData: NDeviceOut): NDeviceResponse {
        return apiDevice.updateUserAsync(userId, userData)
    }
}
