package com.app.foodmandu.mvpArch.feature.cart

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.webView.paymentView.PaymentViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.findUser

/** Checkout of a vendor's basket opened from the cart: what the order needs, and the order placed. */
class CheckoutTest : CartTestBase() {
    @Test
    fun aCashOnDeliveryOrderFromTheCartBecomesAnOrder() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openCheckout()
        choosePayment(activity, "Cash on delivery")
        placeOrder(activity)
        assertTrue(runUntil { orders().any { it.get("vendorId").asInt == 1 && it.get("paymentStatus").asString == "Unpaid" } })
        assertTrue(server.data.getAsJsonArray("carts").none { it.asJsonObject.get("userId").asInt == 101 })
        assertTrue(runUntil { activity.supportFragmentManager.findFragmentByTag("checkout_success_dialog") != null })
    }

    @Test
    fun withoutAnAddressTheOrderIsStopped() {
        signIn()
        addToCart(1, 1101, 2)
        findUser(server, 101)!!.getAsJsonArray("userAddresses").removeAll { true }
        val activity = openCheckout()
        choosePayment(activity, "Cash on delivery")
        placeOrder(activity)
        assertEquals(activity.getString(2132017849), ShadowToast.getTextOfLatestToast())
        assertTrue(orders().isEmpty())
    }

    @Test
    fun aVoucherLowersTheTotal() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openCheckout()
        val before = total(activity)
        enterVoucher(activity, "welcome50")
        assertTrue(runUntil { total(activity) == before - 50 })
    }

    @Test
    fun anUnknownVoucherIsRefused() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openCheckout()
        val before = total(activity)
        val toasts = ShadowToast.shownToastCount()
        enterVoucher(activity, "NOPE99")
        assertTrue(runUntil { ShadowToast.shownToastCount() > toasts })
        assertEquals("", checkout(activity)!!.voucherCode)
        assertEquals(before, total(activity), 0.001)
    }

    @Test
    fun anUnpaidOnlinePaymentPlacesNoOrder() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openCheckout()
        choosePayment(activity, "Nabil Bank")
        placeOrder(activity)
        payOnGatewayPage(activity, paid = false)
        assertTrue(runUntil { checkout(activity)!!.binding!!.btnCheckout.isEnabled })
        assertTrue(orders().isEmpty())
    }

    @Test
    fun aPaidOnlinePaymentPlacesAPaidOrder() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openCheckout()
        choosePayment(activity, "Nabil Bank")
        placeOrder(activity)
        payOnGatewayPage(activity, paid = true)
        assertTrue(runUntil { orders().any { it.get("paymentStatus").asString == "Paid" && it.get("paymentMethod").asString == "Nabil Bank" } })
    }

    /** The user's orders placed by checkout (the seeded history has no payment status). */
    private fun orders() = server.data.getAsJsonArray("orders").map { it.asJsonObject }
        .filter { it.get("userId").asInt == 101 && it.has("paymentStatus") }

    /** The amount to pay the checkout shows. */
    private fun total(activity: FragmentActivity): Double {
        val text = checkout(activity)!!.binding!!.tvTotalAmount
        check(runUntil { text.text.isNotEmpty() })
        return text.text.toString().substringAfterLast("Rs.").trim().toDouble()
    }

    /** Types a code into the voucher sheet and applies it. */
    private fun enterVoucher(activity: FragmentActivity, code: String) {
        val fragment = checkout(activity)!!
        fragment.binding!!.tvVoucherCode.performClick()
        val sheet = shownSheet(fragment.childFragmentManager, "VoucherListBottomSheet")
        sheet.findViewById<EditText>(R.id.voucher_edt).setText(code)
        sheet.findViewById<View>(R.id.voucher_apply).performClick()
    }

    /**
     * The gateway's page: the stand-in page answers with a redirect to the app's return URL, which the
     * web view (it loads nothing under Robolectric) is handed as the browser would; its result goes back
     * to the checkout.
     */
    private fun payOnGatewayPage(activity: FragmentActivity, paid: Boolean) {
        check(runUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val started = shadowOf(activity).nextStartedActivityForResult
        val prn = started.intent.getStringExtra("intent_request_prn")
        if (paid) server.data.getAsJsonArray("payments").map { it.asJsonObject }
            .first { it.get("prn").asString == prn }.addProperty("paid", true)
        val page = Robolectric.buildActivity(PaymentViewActivity::class.java, started.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.paymentWebView)
        val answer = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute()
        val location = Uri.parse(answer.header("Location"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = location
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        shadowOf(activity).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }
}

/** Opens the cart, the vendor's basket in it and its checkout screen, as the user taps through them. */
fun CartTestBase.openCheckout(): FragmentActivity {
    val activity = openVendorCart()
    activity.findViewById<View>(R.id.btn_checkout).performClick()
    check(runUntil { checkout(activity)?.deliverToAdapter != null })
    return activity
}

/** Opens the cart and taps the first vendor's basket in it, whose rows come from the server's carts. */
fun CartTestBase.openVendorCart(): FragmentActivity {
    val activity = openCart().get()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
    check(runUntil { list.childCount > 0 })
    list.getChildAt(0).performClick()
    check(runUntil { activity.findViewById<RecyclerView>(R.id.rv_sub_total)?.let { it.childCount > 0 } == true })
    return activity
}

fun checkout(activity: FragmentActivity) =
    activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment") as CartCheckoutFragment?

/** The view of the sheet shown under [tag], once it is laid out. */
fun CartTestBase.shownSheet(manager: FragmentManager, tag: String): View {
    check(runUntil { (manager.findFragmentByTag(tag) as DialogFragment?)?.view != null })
    return (manager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Picks the payment method named [name] in the payment sheet. */
fun CartTestBase.choosePayment(activity: FragmentActivity, name: String) {
    checkout(activity)!!.binding!!.layoutPaymentMethod.performClick()
    val methods = shownSheet(activity.supportFragmentManager, "PaymentMethodBottomSheet")
        .findViewById<RecyclerView>(R.id.rv_payment_methods)
    methods.scrollToPosition(checkout(activity)!!.paymentMethods.indexOfFirst { it.paymentName == name })
    check(runUntil { (0 until methods.childCount).any { name in shownTexts(methods.getChildAt(it)) } })
    (0 until methods.childCount).map { methods.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
    check(runUntil { checkout(activity)!!.selectedPayment?.paymentName == name })
}

/** Taps checkout and, when the order summary opens, places the order there (delivering as usual). */
fun CartTestBase.placeOrder(activity: FragmentActivity) {
    checkout(activity)!!.binding!!.btnCheckout.performClick()
    if (!runUntil(3_000) { activity.supportFragmentManager.findFragmentByTag("OrderSummaryBottomSheet") != null }) return
    val sheet = shownSheet(activity.supportFragmentManager, "OrderSummaryBottomSheet")
    sheet.findViewById<View>(R.id.btn_option_default).takeIf { it.isShown }?.performClick()
    sheet.findViewById<View>(R.id.btn_place_order).performClick()
}
