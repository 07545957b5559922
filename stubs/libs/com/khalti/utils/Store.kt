/*
 * Stand-in for the Khalti checkout SDK (not served here): what the running checkout shares.
 */
package com.khalti.utils

import com.khalti.checkout.helper.Config
import com.khalti.checkout.helper.b_2

object Store {
    private var config: Config? = null
    private var appPackageName: String? = null
    private var checkoutEventListener: b_2? = null

    @JvmStatic
    fun getConfig(): Config = config!!

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    @JvmStatic
    fun getAppPackageName() = appPackageName

    @JvmStatic
    fun setAppPackageName(name: String?) {
        appPackageName = name
    }

    @JvmStatic
    fun getCheckoutEventListener() = checkoutEventListener

    @JvmStatic
    fun setCheckoutEventListener(listener: b_2?) {
        checkoutEventListener = listener
    }
}
