package com.app.foodmandu.model.checkout

import com.google.gson.annotations.SerializedName

/**
 * The body of a place-order request (positional: the checkout builds it in this order).
 */
data class CheckoutOrderRequest(
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("lastName")
    var lastName: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("phone1")
    var phone1: String?,
    @SerializedName("phone2")
    var phone2: String?,
    @SerializedName("organization")
    var organization: String?,
    @SerializedName("address")
    var address: String?,
    @SerializedName("addressDetail")
    var addressDetail: String?,
    @SerializedName("paymentMethod")
    var paymentMethod: String?,
    @SerializedName("paymentMethodSystemName")
    var paymentMethodSystemName: String?,
    @SerializedName("confirmWithoutCall")
    var confirmWithoutCall: Boolean?,
    @SerializedName("riderTip")
    var riderTip: String?,
    @SerializedName("orderType")
    var orderType: String?,
    @SerializedName("deliveryBoyId")
    var deliveryBoyId: String?,
    @SerializedName("vendorId")
    var vendorId: String?,
    @SerializedName("shippingAddressId")
    var shippingAddressId: String?,
    @SerializedName("orderDiscount")
    var orderDiscount: String?,
    @SerializedName("orderNote")
    var orderNote: String?,
    @SerializedName("deliveryDateTime")
    var deliveryDateTime: String?,
    @SerializedName("customerIp")
    var customerIp: String?,
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("deliveryCharge")
    var deliveryCharge: String?,
    @SerializedName("platform")
    var platform: String?,
    @SerializedName("couponCode")
    var couponCode: String?,
    @SerializedName("rewardId")
    var rewardId: String?,
    @SerializedName("appVersion")
    var appVersion: String?,
    @SerializedName("orderCashBack")
    var orderCashBack: String?,
    @SerializedName("isRecurringOrder")
    var isRecurringOrder: Boolean?,
    @SerializedName("recurringStartDate")
    var recurringStartDate: String?,
    @SerializedName("recurringEndDate")
    var recurringEndDate: String?,
    @SerializedName("recurringTime")
    var recurringTime: String?,
    @SerializedName("recurringDaysOfWeek")
    var recurringDaysOfWeek: String?,
    @SerializedName("mobileNo")
    var mobileNo: String?,
    @SerializedName("productIdentity")
    var productIdentity: String?,
    @SerializedName("productName")
    var productName: String?,
    @SerializedName("productUrl")
    var productUrl: String?,
    @SerializedName("esewaToken")
    var esewaToken: String?,
    @SerializedName("productAmount")
    var productAmount: Double?,
    @SerializedName("paymentRewardId")
    var paymentRewardId: Int?,
    @SerializedName("gatewayCode")
    var gatewayCode: String?,
    @SerializedName("paymentReference")
    var paymentReference: String?,
    @SerializedName("voucherNo")
    var voucherNo: String?
)
