package com.app.foodmandu.model.response.shoppingCartTotals

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.ShoppingCartTotals
import com.google.gson.annotations.SerializedName

/**
 * A cart's totals: vendor, bill rows, notices, the recommendation and the cart's items.
 */
data class GetCartTotalsResponse(
    @SerializedName("vendor")
    var vendor: Vendor? = null,
    @SerializedName("totals")
    var totals: ArrayList<ShoppingCartTotals>? = null,
    @SerializedName("doNotCallText")
    var doNotCallText: String? = null,
    @SerializedName("noticeText")
    var noticeText: String? = null,
    @SerializedName("showRiderTipSection")
    var showRiderTipSection: Boolean? = null,
    @SerializedName("recommendation")
    var recommendation: Recommendation? = null,
    @SerializedName("shoppingCartItems")
    var shoppingCartItems: List<CartItem>? = null
)
