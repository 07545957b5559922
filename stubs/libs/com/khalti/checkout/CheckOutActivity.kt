/*
 * Stand-in for the Khalti checkout SDK's checkout screen (not served here). The SDK's presenter
 * (app.checkout.CheckoutPresenterImpl) fills it: the payment options and the merchant's key, and
 * it enables the pay button. The wallet cannot be reached, so paying answers unpaid (the
 * listener's onError) unless a test has set KhaltiCheckOut.paidToken.
 */
package com.khalti.checkout

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.checkout.CheckoutPresenter
import app.checkout.CheckoutPresenterImpl
import app.checkout.CheckoutScreen
import com.khalti.checkout.helper.KhaltiCheckOut
import com.khalti.checkout.helper.PaymentPreference
import com.khalti.utils.Store
import events.EventSource

open class CheckOutActivity : AppCompatActivity(), CheckoutScreen {
    @JvmField
    var d: CheckoutPresenter? = null

    private lateinit var progress: ProgressBar
    private lateinit var options: TextView
    private lateinit var option: TextView
    lateinit var pay: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CheckoutPresenterImpl(this)
        d?.start()
    }

    override fun setupViews() {
        progress = ProgressBar(this)
        options = TextView(this)
        option = TextView(this)
        pay = Button(this).apply {
            text = "Pay"
            isEnabled = false
            setOnClickListener { pay() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress); addView(options); addView(option); addView(pay)
        })
    }

    /** Pays the configured amount: paid only with the token a test has set. */
    private fun pay() {
        val config = Store.getConfig()
        val token = KhaltiCheckOut.paidToken
        if (token == null) {
            config.listener.onError("payment", mapOf("message" to "Payment was not completed"))
        } else {
            config.listener.onSuccess(mutableMapOf(
                "token" to token,
                "amount" to config.amount,
                "product_identity" to config.productIdentity,
                "product_name" to config.productName
            ))
        }
        Store.getCheckoutEventListener()?.a()
    }

    override fun getAppPackageName(): String? = packageName

    override fun toggleProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setUpPaymentOptions(options: List<PaymentPreference>) {
        this.options.text = options.joinToString(" | ") { it.value }
    }

    override fun togglePaymentOptionTabs(show: Boolean) {
        options.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun paymentOptionSelectedEvents(options: List<PaymentPreference>) = EventSource<Map<String, Any>>()

    override fun showPaymentOption(option: String, isBankOption: Boolean) {
        this.option.text = option
    }

    override fun reloadEvents() = EventSource<Any>()

    /** The key would go to the wallet, which cannot be reached. */
    override fun setPublicKey(publicKey: String) {}

    override fun setButtonEnabled(enabled: Boolean) {
        pay.isEnabled = enabled
    }

    override fun finishCheckout() {
        finish()
    }
}
