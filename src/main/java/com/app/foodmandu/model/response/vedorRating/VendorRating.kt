/*
 * Carries the vendor's reply to a single review, which Gson reads from that review's VendorReply
 * object.
 */
package com.app.foodmandu.model.response.vedorRating

import com.google.gson.annotations.SerializedName

data class VendorRating(
    @field:SerializedName("ReplyDate")
    val replyDate: String,
    @field:SerializedName("VendorName")
    val vendorName: String,
    @field:SerializedName("ReplyMessage")
    val replyMessage: String
)
