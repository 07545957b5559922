package app.checkout

import com.khalti.checkout.helper.PaymentPreference
import events.EventSource

/** The wallet checkout's screen, as its presenter drives it. */
interface CheckoutScreen {
    fun setupViews()

    fun getAppPackageName(): String?

    fun toggleProgress(show: Boolean)

    fun setUpPaymentOptions(options: List<PaymentPreference>)

    fun togglePaymentOptionTabs(show: Boolean)

    /** Emits a map with the "position" of each option the user picks. */
    fun paymentOptionSelectedEvents(options: List<PaymentPreference>): EventSource<Map<String, Any>>

    /** Shows the option's page; the flag tells the bank options apart. */
    fun showPaymentOption(option: String, isBankOption: Boolean)

    fun reloadEvents(): EventSource<Any>

    fun setPublicKey(publicKey: String)

    fun setButtonEnabled(enabled: Boolean)

    fun finishCheckout()
}
