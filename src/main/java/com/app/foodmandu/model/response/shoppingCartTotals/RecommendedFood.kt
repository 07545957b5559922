package com.app.foodmandu.model.response.shoppingCartTotals

import com.google.gson.annotations.SerializedName

/**
 * A food recommended with a cart.
 */
data class RecommendedFood(
    @SerializedName("foodId")
    var foodId: Int? = null,
    @SerializedName("restaurantId")
    var restaurantId: String? = null,
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("oldprice")
    var oldprice: Double? = null,
    @SerializedName("totalPrice")
    var totalPrice: Double? = null,
    @SerializedName("isFavourite")
    var isFavourite: Boolean? = null,
    @SerializedName("quantity")
    var quantity: Float? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("isVatApplicable")
    var isVatApplicable: Boolean? = null,
    @SerializedName("serviceCharge")
    var serviceCharge: String? = null,
    @SerializedName("minimumOrderAmount")
    var minimumOrderAmount: Double? = null,
    @SerializedName("foodImage")
    var foodImage: String? = null,
    @SerializedName("foodgridImage")
    var foodgridImage: String? = null,
    @SerializedName("categoryTree")
    var categoryTree: String? = null,
    @SerializedName("quantityInfo")
    var quantityInfo: String? = null,
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("showItemImage")
    var showItemImage: Boolean? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("itemDisplayTag")
    var itemDisplayTag: String? = null,
    @SerializedName("productDeliveryTargetId")
    var productDeliveryTargetId: Int? = null,
    @SerializedName("deliveryScheduleIcon")
    var deliveryScheduleIcon: String? = null,
    @SerializedName("keyword")
    var keyword: String? = null
)
