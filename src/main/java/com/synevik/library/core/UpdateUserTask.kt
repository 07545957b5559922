/*
 * Re-registers the customer with the given user data, optionally logging the current one out
 * first. Any failure goes to the callback as its message.
 */
package com.synevik.library.core

import com.synevik.library.core.models.user.HCUser
import com.synevik.library.utils.extensions.cancelNotification

internal class UpdateUserTask(
    private val forceLogout: Boolean,
    private val model: SyneVikViewModel,
    private val clearData: Boolean,
    private val user: HCUser,
    private val callback: Callback<Any?>?
) {
    suspend fun run() {
        try {
            if (forceLogout) {
                val current = model.repository.customerRepository.user
                // Logout runs only when a stored user has an id. It first clears notifications and
                // shows LOADING, and its own outcome is not reported.
                if (current?.userId != null) {
                    model.context.cancelNotification(null)
                    model.state = SyneVik.State.LOADING
                    model.logoutAsync(clearData, null)
                }
            }
            model.registerDeviceOrUpdate(user, callback = callback)
        } catch (e: Exception) {
            callback?.onError(e.localizedMessage ?: "unknown error")
        }
    }
}
