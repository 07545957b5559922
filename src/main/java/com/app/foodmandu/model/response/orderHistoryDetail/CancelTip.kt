/*
 * Pairs the canCancelTip flag with the cancelTipAlertMsg text, both read from JSON by Gson.
 */
package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

data class CancelTip (
@SerializedName("canCancelTip") val canCancelTip : Boolean,
@SerializedName("cancelTipAlertMsg") val cancelTipAlertMsg : String
)
