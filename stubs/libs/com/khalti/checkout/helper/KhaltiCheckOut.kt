/*
 * Stand-in for the Khalti checkout SDK (not served here). The wallet cannot be reached, so a
 * checkout shown here is not paid: the listener is told the payment was cancelled. A test may set
 * paidToken to have the next checkouts answer paid with that token instead.
 */
package com.khalti.checkout.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.khalti.utils.Store

class KhaltiCheckOut(private val context: Context, private val config: Config) {

    fun show() {
        Store.setConfig(config)
        Store.setAppPackageName(context.packageName)
        Handler(Looper.getMainLooper()).post {
            val token = paidToken
            if (token == null) {
                config.listener.onError("payment", mapOf("message" to "Payment was not completed"))
            } else {
                config.listener.onSuccess(
                    mutableMapOf(
                        "token" to token,
                        "amount" to config.amount,
                        "product_identity" to config.productIdentity,
                        "product_name" to config.productName
                    )
                )
            }
        }
    }

    companion object {
        /** Set by tests only: the token a paid checkout answers with; null answers unpaid. */
        @JvmField
        var paidToken: String? = null
    }
}
