/*
 * Support data from JSON: phone numbers both as a list and as the phoneCSV string, plus a title
 * and a showChatOption flag.
 */
package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

data class CustomerSupport (
@SerializedName("phone") val phone : List<String>,
@SerializedName("phoneCSV") val phoneCSV : String,
@SerializedName("showChatOption") val showChatOption : Boolean,
@SerializedName("title") val title : String
)
