/*
 * Receives whether social login succeeded, with its provider type, or an outage message.
 */
package com.app.foodmandu.model.listener

import com.app.foodmandu.enums.SocialLoginType

interface SocialLoginHttpListener {
    fun setSocialLoginStatus(success: Boolean, type: SocialLoginType?)
    fun onServiceUnavailable(message: String?)
}
