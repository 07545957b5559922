/*
 * Cancel data from JSON: a title, a list of CancelOption entries and an allowOtherOption flag.
 */
package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

data class CancelOrder (
@SerializedName("allowOtherOption") val allowOtherOption : Boolean,
@SerializedName("cancelOptions") val cancelOptions : List<CancelOption>,
@SerializedName("title") val title : String
)
