package com.app.foodmandu.model.listener

/**
 * Told how a password change went.
 */
interface ChangePasswordListener {
    fun setChangePasswordStatus(message: String?, status: Int)
}
