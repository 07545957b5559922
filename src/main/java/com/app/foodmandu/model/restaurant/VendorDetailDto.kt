/*
 * Models a vendor's details as nullable properties that Gson maps under the annotated keys, with
 * every property defaulting to null. To pass between Android components it implements Parcelable:
 * the whole object becomes one JSON string through Gson, and that string is parsed back on the
 * other side. The parcel format is therefore exactly the Gson JSON form. Nested DeliveryCharge
 * values travel inside that JSON, so they need no Parcelable of their own.
 */
package com.app.foodmandu.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A vendor's details as the vendor-detail API sends them. It travels between screens as its JSON.
 */
data class VendorDetailDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("shortName")
    var shortName: String? = null,
    @SerializedName("vendorType")
    var vendorType: String? = null,
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("cuisine")
    var cuisine: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("vendorCoverImageName")
    var vendorCoverImageName: String? = null,
    @SerializedName("vendorLogoImageName")
    var vendorLogoImageName: String? = null,
    @SerializedName("minimumOrderAmount")
    var minimumOrderAmount: Int? = null,
    @SerializedName("isVendorClosed")
    var isVendorClosed: Boolean? = null,
    @SerializedName("closeNotice")
    var closeNotice: String? = null,
    @SerializedName("hasDeal")
    var hasDeal: Boolean? = null,
    @SerializedName("dealDescription")
    var dealDescription: String? = null,
    @SerializedName("locationLat")
    var locationLat: Double? = null,
    @SerializedName("locationLng")
    var locationLng: Double? = null,
    @SerializedName("isFavouriteVendor")
    var isFavouriteVendor: Int? = null,
    @SerializedName("openingTime")
    var openingTime: String? = null,
    @SerializedName("closingTime")
    var closingTime: String? = null,
    @SerializedName("maxRecurringOrderDate")
    var maxRecurringOrderDate: String? = null,
    @SerializedName("recurringOrderAvailableDays")
    var recurringOrderAvailableDays: String? = null,
    @SerializedName("allowAR")
    var allowAR: Boolean? = null,
    @SerializedName("radiusAR")
    var radiusAR: Int? = null,
    @SerializedName("multiVendor")
    var multiVendor: Boolean? = null,
    @SerializedName("phoneNumber1")
    var phoneNumber1: String? = null,
    @SerializedName("phoneNumber2")
    var phoneNumber2: String? = null,
    @SerializedName("vendorWebSite")
    var vendorWebSite: String? = null,
    @SerializedName("vendorShareLink")
    var vendorShareLink: String? = null,
    @SerializedName("itemAddWarning")
    var itemAddWarning: String? = null,
    @SerializedName("promoTitle")
    var promoTitle: String? = null,
    @SerializedName("promoText")
    var promoText: String? = null,
    @SerializedName("delivering")
    var delivering: Boolean? = null,
    @SerializedName("notDeliveryMessage")
    var notDeliveryMessage: String? = null,
    @SerializedName("notDeliveryMessageColor")
    var notDeliveryMessageColor: String? = null,
    @SerializedName("allowSortByCategory")
    var allowSortByCategory: Boolean? = null,
    @SerializedName("beyoundHoursWarning")
    var beyoundHoursWarning: String? = null,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("deliveryDistanceString")
    var deliveryDistanceString: String? = null,
    @SerializedName("deliveryDuration")
    var deliveryDuration: String? = null,
    @SerializedName("deliveryCharge")
    var deliveryCharge: DeliveryCharge? = null,
    @SerializedName("subMenuVisibility")
    var subMenuVisibility: Boolean? = null,
    @SerializedName("deliveryTimeInfo")
    var deliveryTimeInfo: String? = null,
    @SerializedName("hasRating")
    var hasRating: Boolean? = null,
    @SerializedName("vendorRating")
    var vendorRating: Double? = null,
    @SerializedName("totalReview")
    var totalReview: Int? = null,
    @SerializedName("noReviewMessage")
    var noReviewMessage: String? = null
) : Parcelable {
    // Returns zero because the parcel holds only a string and no file descriptors.
    override fun describeContents() = 0

    // Writes a single string, and createFromParcel reads exactly one string back, so the two sides
    // must stay in step if anything else is ever written. The JSON keys are the annotated names,
    // so renaming a Kotlin property on its own does not change the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    // Named CREATOR so that the companion is exposed as the static CREATOR field Android looks up
    // when it rebuilds a Parcelable of this class.
    companion object CREATOR : Parcelable.Creator<VendorDetailDto> {
        // Parses with a fresh Gson and the class's annotations. JSON such as {"id":5,"name":"X"}
        // yields id 5, name "X" and null for every key not present. Malformed text makes Gson
        // throw instead.
        override fun createFromParcel(source: Parcel): VendorDetailDto =
            Gson().fromJson(source.readString(), VendorDetailDto::class.java)

        // Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
        override fun newArray(size: Int): Array<VendorDetailDto?> = arrayOfNulls(size)
    }
}
