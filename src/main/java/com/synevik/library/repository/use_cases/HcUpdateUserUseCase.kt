/*
 * Creates or updates the device's user on the server and stores the result locally. The user model
 * id is pinned first, and a different one is refused until logout. The device is then either
 * updated or registered, and any failure clears the pinned id before the error propagates. The
 * customers entry from the response's included list becomes the stored user, and the ids, pending
 * index and muted flag come from it and the response.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.logger.SyneVikLogger

class HcUpdateUserUseCase(
    private val customerRepository: CustomerRepository,
    private val storageRepository: HcStorageRepository,
    private val inMemoryRepository: InMemoryRepository,
    private val secureRepository: SecureRepository,
    private val remoteRepository: RemoteRepository,
    private val customerInitializedUseCase: HcCustomerInitializedUseCase,
) : UseCase {
    suspend operator fun invoke(
        device: NDeviceOut,
        deviceExists: Boolean,
    ): HCUser? {
        val newUserModelId = device.userId
        val userModelId = customerRepository.userModelId

        // On the first call no id is stored, so the previous user's tokens are cleared and the new
        // id is adopted. Later calls with another id fail check with IllegalStateException.
        if (userModelId.isNullOrBlank()) {
            secureRepository.clearLastUserTokens()
            customerRepository.userModelId = newUserModelId
        } else {
            check(userModelId == newUserModelId) {
                "Forbidden to update the user_id field. Call logout first"
            }
        }

        val response = try {
            // An update is sent only when the customer is initialized and deviceExists is false.
            // Every other combination registers the device.
            if (customerInitializedUseCase.isInitialized() && !deviceExists) {
                remoteRepository.updateUser(
                    userId = customerRepository.deviceId,
                    userData = device
                )
            } else {
                remoteRepository.registerDevice(device)
            }
        } catch (e: Exception) {
            customerRepository.clearUserModelId()
            // An exception without a message is replaced by an IllegalStateException naming the
            // device. Any other exception is rethrown unchanged.
            if (e.message == null) {
                throw IllegalStateException("Can't update user: $device")
            } else {
                throw e
            }
        }

        val userData = response.included
            .firstOrNull { it.type == "customers" }
        val user = userData?.user?.apply { serverId = userData.id }

        // A missing customers entry is only logged. The stored user and user model id then become
        // null, and muted is set to false.
        if (user == null) {
            SyneVikLogger.log(
                "HCLog",
                text = "Can't update user. The userData is null"
            )
        }

        customerRepository.user = user
        customerRepository.userModelId = user?.userId
        customerRepository.deviceId = response.data.id
        // The userId is filled only while it is still unset, so an earlier stored id outlives
        // later responses. The pending index is then set from whichever id is stored.
        if (customerRepository.userId == null) {
            customerRepository.userId = userData?.id
        }
        customerRepository.userId?.let {
            storageRepository.pendingIndex = it.toInt()
        }

        inMemoryRepository.setMuted(user?.blocked == true)

        return user
    }
}
