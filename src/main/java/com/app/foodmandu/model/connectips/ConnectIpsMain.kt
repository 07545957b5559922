package com.app.foodmandu.model.connectips

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bank-transfer payment to start: the page to post to, the fields it takes, and the return
 * address (ru) with the payment reference (prn) the page comes back with.
 */
data class ConnectIpsMain(
    @SerializedName("RequestURL")
    var requestUrl: String? = null,
    @SerializedName("RU")
    var ru: String? = null,
    @SerializedName("PRN")
    var prn: String? = null,
    @SerializedName("MainData")
    var mainData: MainData? = null
) : Serializable {

    /** The form fields, named here as the payment page takes them. */
    data class MainData(
        @SerializedName("APPID")
        var appId: String? = null,
        @SerializedName("APPNAME")
        var appName: String? = null,
        @SerializedName("MERCHANTID")
        var merchantId: String? = null,
        @SerializedName("PARTICULARS")
        var particulars: String? = null,
        @SerializedName("REFERENCEID")
        var referenceId: String? = null,
        @SerializedName("REMARKS")
        var remarks: String? = null,
        @SerializedName("TOKEN")
        var tokenEnc: String? = null,
        @SerializedName("TXNAMT")
        var txnAmt: String? = null,
        @SerializedName("TXNCRNCY")
        var txnCrncy: String? = null,
        @SerializedName("TXNDATE")
        var txnDate: String? = null,
        @SerializedName("TXNID")
        var txnId: String? = null
    ) : Serializable
}
