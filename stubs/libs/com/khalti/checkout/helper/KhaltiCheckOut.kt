/*
 * Stand-in for the Khalti checkout SDK (not served here): shows the checkout screen
 * (CheckOutActivity) for the config. The wallet cannot be reached, so a payment there answers
 * unpaid; a test may set paidToken to have it answer paid with that token instead.
 */
package com.khalti.checkout.helper

import android.content.Context
import android.content.Intent
import com.khalti.checkout.CheckOutActivity
import com.khalti.utils.Store

class KhaltiCheckOut(private val context: Context, private val config: Config) {

    fun show() {
        Store.setConfig(config)
        Store.setAppPackageName(context.packageName)
        context.startActivity(Intent(context, CheckOutActivity::class.java))
    }

    companion object {
        /** Set by tests only: the token a paid checkout answers with; null answers unpaid. */
        @JvmField
        var paidToken: String? = null
    }
}
