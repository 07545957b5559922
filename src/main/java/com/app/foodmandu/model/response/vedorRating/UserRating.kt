/*
 * Holds one customer review that Gson builds from a rating response, with each property bound to
 * its capitalised JSON key by a field annotation.
 */
package com.app.foodmandu.model.response.vedorRating

import com.google.gson.annotations.SerializedName

/**
 * Images is the only nullable property, so a review without that key gets null; the VendorReply
 * object fills vendorRating.
 */
data class UserRating(
		@field:SerializedName("Comment")
		val comment: String,
		@field:SerializedName("FirstName")
		val firstName: String,
		@field:SerializedName("FoodConditionScore")
		val foodConditionScore: Float,
		@field:SerializedName("Images")
		val images: List<String>?,
		@field:SerializedName("LastName")
		val lastName: String,
		@field:SerializedName("Overall")
		val overall: Float,
		@field:SerializedName("PackagingScore")
		val packagingScore: Float,
		@field:SerializedName("RatedDate")
		val ratedDate: String,
		@field:SerializedName("OrderDate")
		val orderDate: String,
		@field:SerializedName("VendorReply")
		val vendorRating: VendorRating
)
