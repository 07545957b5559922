/*
 * Top-level rating payload that Gson builds, holding two message strings, the list of UserRating
 * reviews, and overall scores.
 */
package com.app.foodmandu.model.response.vedorRating

import com.google.gson.annotations.SerializedName

/**
 * These overall scores are Doubles, while each review's scores are Floats, and Images here is a
 * number rather than a list.
 */
data class VendorRatingResponse(
		@field:SerializedName("Message1")
		val message1: String,
		@field:SerializedName("Message2")
		val message2: String,
		@field:SerializedName("UserRating")
		val userRating: List<UserRating>,
		@field:SerializedName("VendorRating")
		val vendorRating: Double,
		@field:SerializedName("FoodRating")
		val foodRating: Double,
		@field:SerializedName("PackageRating")
		val packageRating: Double,
        @field:SerializedName("Images")
		val images: Double

)
