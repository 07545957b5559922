package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

/**
 * An item of an order's detail, with what changed in it ("state" is "Changed" or "New").
 */
data class ShoppingCartItem(
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("description")
    val description: String?,
    @SerializedName("quantity")
    val quantity: Float,
    @SerializedName("attributesXml")
    val attributesXml: String?,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("vendorId")
    val vendorid: Int,
    @SerializedName("productDeliveryTargetId")
    val productDeliveryTargetId: Int,
    @SerializedName("oldQuantity")
    val oldQuantity: Int,
    @SerializedName("oldAmount")
    val oldAmount: Double,
    @SerializedName("mDescription")
    val mDescription: String?,
    @SerializedName("state")
    val state: String?
)
