package com.app.foodmandu.util.constants

/**
 * Device details sent with every request (see MetaHeaderInterceptor), filled when the app starts,
 * and flags shared by the cart screens.
 */
object Constants {
    @JvmField
    var deviceId: String = ""
    @JvmField
    var deviceModel: String = ""
    @JvmField
    var osVersion: String? = null
    @JvmField
    var deviceBuildId: String? = null
    @JvmField
    var deviceManufacturer: String? = null
    @JvmField
    var deviceBrand: String? = null
    @JvmField
    var deviceHost: String? = null
    @JvmField
    var deviceIncremental: String? = null
    @JvmField
    var deviceFingerprint: String? = null
    @JvmField
    var deviceRam: String? = null
    @JvmField
    var deviceStorage: String? = null

    @JvmField
    var isCartRequestInProgress = false
    @JvmField
    var isCartActionInProgress = false
    @JvmField
    var isDialogOpened = false
}
