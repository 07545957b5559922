/*
 * Receives a guest-login status code and message, or an outage title.
 */
package com.app.foodmandu.model.listener

interface GuestLoginHttpListener {
    fun setGuestLoginStatus(code: Int, message: String?)
    fun onServiceUnavailable(title: String?)
}
