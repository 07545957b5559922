/*
 * Places orders from vendor 1's basket through the checkout screen and checks the orders, carts
 * and payments kept in the stub server's data. Most tests go through signedInCheckout,
 * choosePayment and placeOrder. Web payments then pass through payOnGatewayPage, which marks the
 * stub payment paid, replays the gateway's redirect into the app's web view client and returns the
 * page's result to the checkout. The wallet payment goes through payInWallet instead. The
 * top-level helpers find the checkout fragment and its sheets by tag and wait for views before
 * tapping, since the screens load from the server.
 */
package com.app.foodmandu.mvpArch.feature.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.checkoutSuccess.CheckoutSuccessActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.app.foodmandu.mvpArch.feature.webView.paymentView.ConnectIpsPaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.CyberSourcePaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.ImePaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.PaymentViewActivity
import com.khalti.checkout.CheckOutActivity
import com.khalti.checkout.helper.KhaltiCheckOut
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.findUser
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Checkout of a vendor's basket opened from the cart: what the order needs, and the order placed. */
class CheckoutTest : CartTestBase() {
    @Test
    fun aCashOnDeliveryOrderFromTheCartBecomesAnOrder() {
        val activity = placeOrderPaying("Cash on delivery")
        // Cash on delivery gives an unpaid order for vendor 1, and the next line checks that the
        // user's cart on the server is emptied.
        assertTrue(runUntil { orders().any { it.get("vendorId").asInt == 1 && it.get("paymentStatus").asString == "Unpaid" } })
        assertTrue(server.data.getAsJsonArray("carts").none { it.asJsonObject.get("userId").asInt == 101 })
        // The success screen shows the vendor's other products as recommendations.
        val dialog = successScreen(activity).supportFragmentManager.findFragmentByTag("checkout_success_dialog") as DialogFragment
        check(runUntil { dialog.view != null })
        val recommendations = dialog.requireView().findViewById<RecyclerView>(R.id.recommendation_list)
        assertTrue(runUntil { "Veg Momo" in shownTexts(recommendations) })
    }

    @Test
    fun withoutAnAddressTheOrderIsStopped() {
        signIn()
        addToCart(1, 1101, 2)
        // Emptying the user's addresses on the server before the checkout loads leaves the
        // checkout nothing to deliver to.
        findUser(server, 101)!!.getAsJsonArray("userAddresses").removeAll { true }
        val activity = openCheckout()
        choosePayment(activity, "Cash on delivery")
        placeOrder(activity)
        // The refusal is the latest toast, holding that app string, and no order reaches the
        // server.
        assertEquals(activity.getString(2132017849), ShadowToast.getTextOfLatestToast())
        assertTrue(orders().isEmpty())
    }

    @Test
    fun aVoucherLowersTheTotal() {
        val activity = signedInCheckout()
        val before = total(activity)
        enterVoucher(activity, "welcome50")
        // The voucher takes 50 off, so a total of 540 before must read 490 after.
        assertTrue(runUntil { total(activity) == before - 50 })
    }

    @Test
    fun theVoucherPaymentAndTipSheetsCloseWhenTheCheckoutIsRecreatedUnderThem() {
        val activity = signedInCheckout()
        // The voucher sheet opens in the fragment's child manager and the payment and tip sheets
        // in the activity's manager, each awaited, so all three are up when the activity is
        // recreated.
        checkout(activity)!!.binding!!.tvVoucherCode.performClick()
        shownSheet(checkout(activity)!!.childFragmentManager, "VoucherListBottomSheet")
        checkout(activity)!!.binding!!.layoutPaymentMethod.performClick()
        shownSheet(activity.supportFragmentManager, "PaymentMethodBottomSheet")
        val totals = checkout(activity)!!.binding!!.rvSubTotal
        check(runUntil { totals.findViewById<View>(R.id.tipIcon) != null })
        totals.findViewById<View>(R.id.tipIcon).performClick()
        shownSheet(activity.supportFragmentManager, "RiderTipBottomSheet")
        activity.recreate()
        // The condition never holds, so this lets 2,000 ms pass for the recreated screen to settle
        // before the dialogs are checked.
        runUntil(2_000) { false }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is BottomSheetDialog })
    }

    @Test
    fun theDayAndHourPickedAreTheOrdersDeliveryTime() {
        val activity = signedInCheckout()
        val picker = checkout(activity)!!.binding!!.layoutDeliveryDateTime
        // More than one day must be listed so that index 1, the day after today, can be tapped.
        check(runUntil { picker.rvDeliveryDate.childCount > 1 })
        picker.rvDeliveryDate.getChildAt(1).performClick()
        check(runUntil { picker.rvDeliveryTime.getChildAt(0)?.let { "10:00" in shownTexts(it) } == true })
        picker.rvDeliveryTime.getChildAt(0).performClick()
        choosePayment(activity, "Cash on delivery")
        placeOrder(activity)
        // 86,400,000 ms is one day, so this is tomorrow's date in the MM/dd/yyyy form the order
        // stores, followed by the 10:00 slot that was picked.
        val tomorrow = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 86_400_000))
        assertTrue(runUntil { orders().any { it.get("deliveryDateTime").asString == "$tomorrow 10:00" } })
    }

    @Test
    fun anUnknownVoucherIsRefused() {
        val activity = signedInCheckout()
        val before = total(activity)
        val toasts = ShadowToast.shownToastCount()
        enterVoucher(activity, "NOPE99")
        // A new toast tells of the refusal; the code stays empty and the total stays unchanged
        // within 0.001.
        assertTrue(runUntil { ShadowToast.shownToastCount() > toasts })
        assertEquals("", checkout(activity)!!.voucherCode)
        assertEquals(before, total(activity), 0.001)
    }

    @Test
    fun anUnpaidOnlinePaymentPlacesNoOrder() {
        val activity = placeOrderPaying("Nabil Bank")
        payOnGatewayPage(activity, paid = false)
        // After the unpaid return, the checkout button is enabled again for another try.
        assertTrue(runUntil { checkout(activity)!!.binding!!.btnCheckout.isEnabled })
        assertTrue(orders().isEmpty())
    }

    @Test
    fun aPaidOnlinePaymentPlacesAPaidOrder() = paysOnline("Nabil Bank", PaymentViewActivity::class.java)

    @Test
    fun aPaidEsewaPaymentPlacesAPaidOrder() = paysOnline("eSewa", PaymentViewActivity::class.java)

    @Test
    fun aPaidFonepayPaymentPlacesAPaidOrder() = paysOnline("Fonepay", PaymentViewActivity::class.java)

    @Test
    fun aPaidImePayPaymentPlacesAPaidOrder() = paysOnline("IME Pay", ImePaymentViewActivity::class.java)

    @Test
    fun aPaidConnectIpsPaymentPlacesAPaidOrder() = paysOnline("connectIPS", ConnectIpsPaymentViewActivity::class.java)

    @Test
    fun aPaidCardPaymentPlacesAPaidOrder() = paysOnline("Card", CyberSourcePaymentViewActivity::class.java)

    @Test
    fun anUnpaidKhaltiPaymentPlacesNoOrder() {
        val activity = placeOrderPaying("Khalti")
        payInWallet(activity)
        assertTrue(orders().isEmpty())
        assertTrue(checkout(activity)!!.binding!!.btnCheckout.isEnabled)
    }

    @Test
    fun aPaidKhaltiPaymentPlacesAPaidOrder() {
        val activity = placeOrderPaying("Khalti")
        // The static paidToken makes the wallet checkout pay with that token; the finally block
        // resets it so that later tests start with none.
        KhaltiCheckOut.paidToken = "khalti-token-1"
        try {
            payInWallet(activity)
        } finally {
            KhaltiCheckOut.paidToken = null
        }
        // The paid order carries the wallet's token as its payment reference.
        assertTrue(runUntil { orders().any { it.get("paymentStatus").asString == "Paid" && it.get("paymentReference").asString == "khalti-token-1" } })
        successScreen(activity)
    }

    /** The checkout of a signed-in user's basket of two momos at vendor 1. */
    private fun signedInCheckout(): FragmentActivity {
        signIn()
        addToCart(1, 1101, 2)
        return openCheckout()
    }

    /** [signedInCheckout], then the order placed paying with [payment]. */
    private fun placeOrderPaying(payment: String): FragmentActivity {
        val activity = signedInCheckout()
        choosePayment(activity, payment)
        placeOrder(activity)
        return activity
    }

    /** Pays in the Khalti checkout screen the app opens, once its presenter has enabled the pay button. */
    private fun payInWallet(activity: FragmentActivity) {
        // The wallet screen must be the next started activity, and it is then built from that same
        // intent.
        check(runUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == CheckOutActivity::class.java.name })
        val wallet = Robolectric.buildActivity(CheckOutActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Runs queued main-thread work for two seconds before the pay button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(wallet.pay.isEnabled)
        wallet.pay.performClick()
        // Paying finishes the wallet screen.
        assertTrue(wallet.isFinishing)
    }

    /** Pays with the web-page gateway [name] on its page [page], marked paid; a paid order follows, and its success screen. */
    private fun paysOnline(name: String, page: Class<out Activity>) {
        val activity = placeOrderPaying(name)
        payOnGatewayPage(activity, paid = true, page)
        // The order must be paid and must name the gateway as its payment method, spelled exactly
        // as the method is listed.
        assertTrue(runUntil { orders().any { it.get("paymentStatus").asString == "Paid" && it.get("paymentMethod").asString == name } })
        successScreen(activity)
    }

    /** The user's orders placed by checkout (the seeded history has no payment status). */
    private fun orders() = server.data.getAsJsonArray("orders").map { it.asJsonObject }
        .filter { it.get("userId").asInt == 101 && it.has("paymentStatus") }

    /** The amount to pay the checkout shows. */
    private fun total(activity: FragmentActivity): Double {
        val text = checkout(activity)!!.binding!!.tvTotalAmount
        check(runUntil { text.text.isNotEmpty() })
        // A text ending in "Rs. 540.00", for example, gives 540.0 once everything after the last
        // "Rs." is trimmed.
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
    private fun payOnGatewayPage(activity: FragmentActivity, paid: Boolean, page: Class<out Activity> = PaymentViewActivity::class.java) {
        // The gateway page is started for a result, and the test takes that intent rather than
        // building a fresh one.
        check(runUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(page.name, started.intent.component!!.className)
        // The pages that post a form to the gateway get it as a whole; the others its address and reference.
        val form = started.intent.getSerializableExtra("intent_request_obj")
        // The payment reference comes from the posted form for the two form pages and from a
        // string extra for the rest.
        val prn = when (form) {
            is ConnectIpsMain -> form.prn
            is CyberSourceMain -> form.prn
            else -> started.intent.getStringExtra("intent_request_prn")
        }
        // Only a paid run marks the stub payment with this reference as paid, and it does so
        // before the page is opened.
        if (paid) server.data.getAsJsonArray("payments").map { it.asJsonObject }
            .first { it.get("prn").asString == prn }.addProperty("paid", true)
        val opened = Robolectric.buildActivity(page, started.intent).setup().get()
        val web = opened.findViewById<WebView>(R.id.paymentWebView)
        val request = when (form) {
            // The web view posts the form (Robolectric's web view loads nothing): posted here as it would be.
            is ConnectIpsMain -> Request.Builder().url(form.requestUrl!!)
                .post(FormBody.Builder().add("REFERENCEID", form.mainData!!.referenceId!!).add("TXNAMT", form.mainData!!.txnAmt!!).build())
            is CyberSourceMain -> Request.Builder().url(form.requestUrl!!)
                .post(FormBody.Builder().add("reference_number", form.mainData!!.referenceNumber!!).add("amount", form.mainData!!.amount!!).build())
            else -> Request.Builder().url(shadowOf(web).lastLoadedUrl)
        }
        // Redirects are not followed, so the stub's Location header, the app's return address, can
        // be read.
        val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(request.build()).execute()
        val location = Uri.parse(answer.header("Location"))
        // The return address goes to the page's own web view client as a main-frame GET redirect,
        // as a browser would hand it on.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = location
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The page's result code and data go back to the checkout's activity as the answer to the
        // started intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
    }
}

/** Opens the cart, the vendor's basket in it and its checkout screen, as the user taps through them. */
fun CartTestBase.openCheckout(): FragmentActivity {
    val activity = openVendorCart()
    activity.findViewById<View>(R.id.btn_checkout).performClick()
    // The checkout is ready once its delivery address adapter has been set.
    check(runUntil { checkout(activity)?.deliverToAdapter != null })
    return activity
}

/** Opens the cart and taps the first vendor's basket in it, whose rows come from the server's carts. */
fun CartTestBase.openVendorCart(): FragmentActivity {
    val activity = openCart().get()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
    // The basket list loads from the server, so the first row is tapped only after one exists; the
    // basket has opened once its sub-total rows appear.
    check(runUntil { list.childCount > 0 })
    list.getChildAt(0).performClick()
    check(runUntil { activity.findViewById<RecyclerView>(R.id.rv_sub_total)?.let { it.childCount > 0 } == true })
    return activity
}

/** The success screen the placed order opens. */
fun CartTestBase.successScreen(activity: FragmentActivity): CheckoutSuccessActivity {
    var started: Intent? = null
    check(runUntil {
        // Each poll drains the started activities in order and keeps the success screen's intent;
        // any activities started before it are consumed and dropped.
        started = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == CheckoutSuccessActivity::class.java.name }
        started != null
    })
    // The checkout loads the home layout again for the emptied cart; its answer ends the progress.
    check(runUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
    return Robolectric.buildActivity(CheckoutSuccessActivity::class.java, started).setup().get()
}

/**
 * Returns null while no fragment is registered under the checkout's tag in the activity's fragment
 * manager.
 */
fun checkout(activity: FragmentActivity) =
    activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment") as CartCheckoutFragment?

/** The view of the sheet shown under [tag], once it is laid out. */
fun CartTestBase.shownSheet(manager: FragmentManager, tag: String): View {
    // The sheet is awaited until its view exists, then looked up again to return that view.
    check(runUntil { (manager.findFragmentByTag(tag) as DialogFragment?)?.view != null })
    return (manager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Picks the payment method named [name] in the payment sheet. */
fun CartTestBase.choosePayment(activity: FragmentActivity, name: String) {
    checkout(activity)!!.binding!!.layoutPaymentMethod.performClick()
    val methods = shownSheet(activity.supportFragmentManager, "PaymentMethodBottomSheet")
        .findViewById<RecyclerView>(R.id.rv_payment_methods)
    // The list has views only for rows near its scroll position, so it first scrolls to the
    // method's index in the checkout's payment list.
    methods.scrollToPosition(checkout(activity)!!.paymentMethods.indexOfFirst { it.paymentName == name })
    check(runUntil { (0 until methods.childCount).any { name in shownTexts(methods.getChildAt(it)) } })
    (0 until methods.childCount).map { methods.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
    // The choice counts once the checkout reports it as the selected payment.
    check(runUntil { checkout(activity)!!.selectedPayment?.paymentName == name })
}

/** Taps checkout and, when the order summary opens, places the order there (delivering as usual). */
fun CartTestBase.placeOrder(activity: FragmentActivity) {
    checkout(activity)!!.binding!!.btnCheckout.performClick()
    // If no order summary sheet appears within 3,000 ms, the method returns without tapping more
    // and leaves any refusal to the caller's checks.
    if (!runUntil(3_000) { activity.supportFragmentManager.findFragmentByTag("OrderSummaryBottomSheet") != null }) return
    val sheet = shownSheet(activity.supportFragmentManager, "OrderSummaryBottomSheet")
    // The default delivery option is tapped only when the sheet shows it.
    sheet.findViewById<View>(R.id.btn_option_default).takeIf { it.isShown }?.performClick()
    sheet.findViewById<View>(R.id.btn_place_order).performClick()
}
