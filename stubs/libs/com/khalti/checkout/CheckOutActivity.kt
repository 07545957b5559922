/*
 * Stand-in for the Khalti checkout SDK's checkout screen (not served here). The stand-in
 * KhaltiCheckOut answers without opening it; it only holds the presenter the SDK gives it.
 */
package com.khalti.checkout

import androidx.appcompat.app.AppCompatActivity
import app.checkout.CheckoutPresenter

open class CheckOutActivity : AppCompatActivity() {
    @JvmField
    var d: CheckoutPresenter? = null
}
