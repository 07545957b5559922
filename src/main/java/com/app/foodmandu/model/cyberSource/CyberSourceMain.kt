package com.app.foodmandu.model.cyberSource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A card payment to start: the page to post to, the signed form fields, and the return address
 * (ru) with the payment reference (prn) the page comes back with.
 */
data class CyberSourceMain(
    @SerializedName("RequestURL")
    var requestUrl: String? = null,
    @SerializedName("RU")
    var ru: String? = null,
    @SerializedName("PRN")
    var prn: String? = null,
    @SerializedName("MainData")
    var mainData: MainData? = null
) : Serializable {

    /** The signed form fields, named here as the payment page takes them. */
    data class MainData(
        @SerializedName("access_key")
        var accessKey: String? = null,
        @SerializedName("profile_id")
        var profileId: String? = null,
        @SerializedName("transaction_uuid")
        var transactionUuid: String? = null,
        @SerializedName("signed_field_names")
        var signedFieldNames: String? = null,
        @SerializedName("unsigned_field_names")
        var unsignedFieldNames: String? = null,
        @SerializedName("signed_date_time")
        var signedDateTime: String? = null,
        @SerializedName("locale")
        var locale: String? = null,
        @SerializedName("transaction_type")
        var transactionType: String? = null,
        @SerializedName("reference_number")
        var referenceNumber: String? = null,
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("payment_method")
        var paymentMethod: String? = null,
        @SerializedName("bill_to_forename")
        var billToForename: String? = null,
        @SerializedName("bill_to_surname")
        var billToSurname: String? = null,
        @SerializedName("bill_to_email")
        var billToEmail: String? = null,
        @SerializedName("bill_to_phone")
        var billToPhone: String? = null,
        @SerializedName("bill_to_address_line1")
        var billToAddressLine1: String? = null,
        @SerializedName("bill_to_address_city")
        var billToAddressCity: String? = null,
        @SerializedName("bill_to_address_state")
        var billToAddressState: String? = null,
        @SerializedName("bill_to_address_country")
        var billToAddressCountry: String? = null,
        @SerializedName("bill_to_address_postal_code")
        var billToAddressPostalCode: String? = null,
        @SerializedName("auth_trans_ref_no")
        var authTransRefNo: String? = null,
        @SerializedName("signature")
        var signature: String? = null
    ) : Serializable
}
