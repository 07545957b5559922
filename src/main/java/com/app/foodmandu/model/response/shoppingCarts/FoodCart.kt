package com.app.foodmandu.model.response.shoppingCarts

import com.google.gson.annotations.SerializedName

/**
 * The body of an add-to-cart / change-quantity request.
 */
data class FoodCart(
    @SerializedName("vendorId")
    var vendorId: Int? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("quantity")
    var quantity: Float? = null,
    @SerializedName("note")
    var note: String? = null
)
