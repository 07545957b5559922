package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an add-or-update-address request (addressId 0 adds a new one).
 */
data class AddAddressDTO(
    @SerializedName("addressId")
    var addressId: Int? = null,
    @SerializedName("userId")
    var userId: Int? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("organization")
    var organization: String? = null,
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("phone1")
    var phone1: String? = null,
    @SerializedName("phone2")
    var phone2: String? = null,
    @SerializedName("locationLat")
    var locationLat: String? = null,
    @SerializedName("locationLng")
    var locationLng: String? = null,
    @SerializedName("addressTitle")
    var addressTitle: String? = null,
    @SerializedName("isDefault")
    var isDefault: Boolean? = null
)
