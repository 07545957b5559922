package com.app.foodmandu.model.response.addtocart

import com.app.foodmandu.model.CartItem
import com.google.gson.annotations.SerializedName

/**
 * A vendor's cart as the cart API sends it.
 */
data class ShoppingCartResponseItem(
    @SerializedName("shoppingCartId")
    var shoppingCartId: Int? = null,
    @SerializedName("restaurantId")
    var mRestaurantId: String? = null,
    @SerializedName("vendorName")
    var vendorName: String? = null,
    @SerializedName("vendorAddress")
    var vendorAddress: String? = null,
    @SerializedName("vendorLogo")
    var vendorLogo: String? = null,
    @SerializedName("vendorType")
    var vendorType: String? = null,
    @SerializedName("deliveryHour")
    var deliveryHour: String? = null,
    @SerializedName("cartItemList")
    var cartItemList: List<CartItem> = emptyList()
)
