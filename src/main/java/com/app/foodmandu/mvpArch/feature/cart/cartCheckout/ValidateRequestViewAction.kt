/*
 * Builds a CheckoutValidate request from the user details, order type and restaurant, and sends it
 * through CartCheckoutUseCase.validateRequest as a view action on CartCheckoutView. It hides the
 * loading indicator first. As in the order action, the call is flat-mapped off the presenter's
 * createSingle(). The response goes to validateRequestSuccess, any error goes to
 * validateRequestError, and the observer joins the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ValidateRequestViewAction(val orderType: OrderType?, val userDetail: CartUserDetail?, val restaurant: Restaurant?, val context: Context, val token: String?, val presenter: CartCheckoutPresenter) : MvpBasePresenter.ViewAction<CartCheckoutView>
   {
         override fun run(view: CartCheckoutView) {
             view.hideLoading()
             val type: String = if ((orderType === OrderType.PICKUP)) "PICKUP" else "DELIVERY"
             val shippingAddressId: String? = if ((orderType === OrderType.HOMEDELIVERY)) (if ((userDetail != null)) userDetail.shippingAddressID else null) else "0"
             val schedule: String
             // Unlike the checkout order, start and end dates do not change the schedule. An ASAP
             // time value in any case gives "ASAP", and anything else gives yearDate and timevalue
             // joined by a space.
             if (!userDetail?.timevalue.equals("ASAP", true)) {
                 schedule = ((userDetail?.yearDate.toString() + " ") + userDetail?.timevalue)
             } else {
                 schedule = "ASAP"
             }
             val validateRequest: CheckoutValidate
             // Missing values get defaults here: phone2 becomes an empty string, and latitude and
             // longitude become 0.0. startDate and endDate are passed as they are rather than
             // through DateUtils, and the scheduled flag needs both to be set.
             validateRequest = CheckoutValidate(userDetail?.phone1, userDetail?.firstName, userDetail?.lastName, userDetail?.email, userDetail?.phone1, (userDetail?.phone2 ?: ""), userDetail?.organixation, userDetail?.userAddress, userDetail?.detailAddress, 1, userDetail?.payment, type, 0, restaurant?.restaurantId, shippingAddressId, 0, userDetail?.comment, schedule, {
                 // Without a WifiManager, the IP field is an empty string.
                 val wm: WifiManager? = (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?)
                 var ipAddress: String? = ""
                 if ((wm != null)) {
                     ipAddress = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
                 }
                 ipAddress
             }.invoke(), token, userDetail?.latitude ?: 0.0, userDetail?.longitude ?: 0.0, "Android", userDetail?.coupon, userDetail?.reward, "4.8.3", null, ((userDetail?.startDate != null)) && ((userDetail?.endDate != null)), userDetail?.startDate, userDetail?.endDate, null, userDetail?.deliverydays)
             Log.d("cartCheckout", "validate request prepared")
             val create = presenter.createSingle()
             val single = SingleFlatMap<String, Any>(create, IndexedLambdaWrapper({
                 CartCheckoutUseCase.validateRequest(presenter.disposables, validateRequest)
             }, 2)).observeOnMain()
             if (single != null) {
                 // The success response is forwarded to the view unchanged.
                 val observer = ConsumerSingleObserver<Any>(IndexedLambdaWrapper({ response ->
                     view.validateRequestSuccess(response)
                 }, 3), IndexedLambdaWrapper({
                     view.validateRequestError()
                 }, 4))
                 single.subscribe(observer)
                 presenter.disposables?.add(observer)
             }
         }
   }
