package com.app.foodmandu.model.checkOutRecommendation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A recommendation shown after an order, with its title, subtitle, image and price: "Direct" ones
 * open a vendor, a food or a category.
 */
data class RecommendationLink(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("vendorId")
    var vendorId: Int? = null,
    @SerializedName("menuId")
    var menuId: Int? = null,
    @SerializedName("categoryId")
    var categoryId: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("price")
    var price: String? = null
) : Serializable
