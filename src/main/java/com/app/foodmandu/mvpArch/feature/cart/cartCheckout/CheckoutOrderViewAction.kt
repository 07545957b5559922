/*
 * Builds a CheckoutOrderRequest from the user details, order type, payment parameters, eSewa data
 * and cart total rows, then sends it as a view action on CartCheckoutView. The presenter's
 * createSingle() is flat-mapped into CartCheckoutUseCase.checkOutOrder, so the order call starts
 * only after that single emits. On success, the finish listener is told first when eSewa data
 * exists, and then the view. A failure calls checkoutOrderError, and the observer is added to the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.checkout.EsewaCheckoutData
import com.app.foodmandu.model.listener.CheckoutFinishListener
import com.app.foodmandu.util.DateUtils
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class CheckoutOrderViewAction(val orderType: OrderType?, val userDetail: CartUserDetail?, val paymentParams: Map<String?, Any?>?, val cartTotals: List<ShoppingCartTotals>?, val rewardId: Int?, val paymentReference: String?, val esewaData: EsewaCheckoutData?, val deviceToken: String?, val context: Context, val presenter: CartCheckoutPresenter, val finishListener: CheckoutFinishListener?) : MvpBasePresenter.ViewAction<CartCheckoutView>
   {
         override fun run(view: CartCheckoutView) {
             // A null order type is sent as DELIVERY too. Only HOMEDELIVERY takes the user's
             // shipping address id (null without user details), and every other type, null
             // included, sends "0".
             val type: String = if ((orderType === OrderType.PICKUP)) "PICKUP" else "DELIVERY"
             val shippingAddressId: String? = if ((orderType === OrderType.HOMEDELIVERY)) (if ((userDetail != null)) userDetail.shippingAddressID else null) else "0"
             val schedule: String
             if ((((userDetail != null)) && ((((userDetail.startDate != null)) && (((userDetail.endDate != null))))))) {
                 schedule = ((userDetail.endDate.toString() + " ") + userDetail.timevalue)
             } else {
                 // Without both dates, an ASAP time value in any letter case gives "ASAP", and any
                 // other value gives yearDate and timevalue joined by a space. A null userDetail
                 // fails the ASAP test and yields the text "null null".
                 schedule = (if (!userDetail?.timevalue.equals("ASAP", true)) (userDetail?.yearDate.toString() + " " + userDetail?.timevalue) else "ASAP")
             }
             val EsewaParams: Map<String?, Any?>
             var mobileNo: String? = null
             var productIdentity: String? = null
             var productName: String? = null
             var productUrl: String? = null
             var esewaToken: String? = null
             var productAmount: Double? = null
             var paymentRewardId: Int? = null
             var gateWayCode: String? = null
             var couponCode: String? = null
             var voucherNo: String? = null
             if ((paymentParams != null)) {
                 EsewaParams = paymentParams
                 // Each parameter is read as "" + value, so a missing key becomes the text "null"
                 // rather than null.
                 mobileNo = ("" + EsewaParams.get("mobile"))
                 productIdentity = ("" + EsewaParams.get("productIdentity"))
                 productName = ("" + EsewaParams.get("productName"))
                 productUrl = ("" + EsewaParams.get("productUrl"))
                 esewaToken = ("" + EsewaParams.get("token"))
                 productAmount = ((cartTotals?.let { it.getOrNull(1) })?.formattedValue.toString().toDouble() * 100)
                 gateWayCode = ("" + EsewaParams.get("GatewayId"))
                 paymentRewardId = rewardId
             }
             // With no reference, eSewa data supplies the coupon code (prn) and the voucher number
             // (referenceID). Otherwise the reference becomes the coupon code. Both branches
             // re-read the amount unscaled, so the ×100 value remains only when paymentParams is
             // set and neither branch applies.
             if (((paymentReference == null) || ((paymentReference.length == 0)))) {
                 if ((esewaData != null)) {
                     couponCode = esewaData.prn
                     voucherNo = esewaData.referenceID
                     productAmount = (cartTotals?.let { it.getOrNull(1) })?.formattedValue.toString().toDouble()
                 }
             } else {
                 couponCode = paymentReference
                 productAmount = (cartTotals?.let { it.getOrNull(1) })?.formattedValue.toString().toDouble()
             }
             // Index of the delivery charge row; the first row is used when there is none.
             var indexDeliveryCharge: Int? = null
             var isAny = 0
             val size = cartTotals!!.size
             // The scan needs a non-null cartTotals (!!) and does not stop at a match, so the last
             // row labelled exactly "DELIVERY CHARGE" wins.
             while ((isAny < size)) {
                 if ((cartTotals.get(isAny).label == "DELIVERY CHARGE")) {
                     indexDeliveryCharge = isAny
                 }
                 isAny++
             }
             val request: CheckoutOrderRequest
             request = CheckoutOrderRequest(userDetail?.phone1, userDetail?.firstName, userDetail?.lastName, userDetail?.email, userDetail?.phone1, userDetail?.phone2, userDetail?.organixation, userDetail?.userAddress, userDetail?.detailAddress, userDetail?.payment, userDetail?.payment, userDetail?.isConfirmWithoutCall, userDetail?.riderTip, type, "0", deviceToken, shippingAddressId, "0", userDetail?.comment, schedule, {
                 // The IP comes from the Wi-Fi connection through the application context, and it
                 // stays an empty string without a WifiManager.
                 val wm: WifiManager? = (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?)
                 var ipAddress: String? = ""
                 if ((wm != null)) {
                     ipAddress = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
                 }
                 ipAddress
             }.invoke(), userDetail?.latitude, userDetail?.longitude, cartTotals.get(indexDeliveryCharge ?: 0).value, "Android", userDetail?.coupon, userDetail?.reward, "4.8.3", "0.0", ((userDetail?.startDate != null)) && ((userDetail?.endDate != null)), DateUtils.formatDate(userDetail?.startDate), DateUtils.formatDate(userDetail?.endDate), userDetail?.timevalue, userDetail?.deliverydays, mobileNo, productIdentity, productName, productUrl, esewaToken, productAmount, paymentRewardId, gateWayCode, couponCode, voucherNo)
             val create = presenter.createSingle()
             // The value emitted by createSingle() is ignored and only gates the start of
             // checkOutOrder, whose single becomes the result.
             val single = SingleFlatMap<String, Any>(create, IndexedLambdaWrapper({
                 CartCheckoutUseCase.checkOutOrder(presenter.disposables, request)
             }, 14)).observeOnMain()
             if (single != null) {
                 val observer = ConsumerSingleObserver<Any>(IndexedLambdaWrapper({ response ->
                     if ((esewaData != null)) finishListener?.onCheckoutFinish(true, esewaData.prn)
                     view.checkoutOrderSuccess(response, deviceToken, presenter, context)
                 }, 15), IndexedLambdaWrapper({
                     view.checkoutOrderError()
                 }, 16))
                 single.subscribe(observer)
                 presenter.disposables?.add(observer)
             }
         }
   }
