/*
 * Gson fills a link from the keys named in @SerializedName, and every property is nullable, so an
 * absent key leaves null. Parcelable is met by writing the whole object as one JSON string and
 * reading it back with Gson. No property has its own parcel code, so a new constructor property
 * round-trips with no change here.
 */
package com.app.foodmandu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Where an inbox message or a push leads: an action ("Direct" or "Search"), a target type and
 * the ids it needs. It travels between screens as its JSON.
 */
data class InboxLink(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("keyword")
    var keyword: String? = null,
    @SerializedName("layoutName")
    var layoutName: String? = null,
    @SerializedName("vendorId")
    var vendorId: Long? = null,
    @SerializedName("menuId")
    var menuId: Long? = null,
    @SerializedName("menuCategoryId")
    var menuCategoryId: Long? = null,
    @SerializedName("productId")
    var productId: Long? = null,
    @SerializedName("categoryId")
    var categoryId: Long? = null,
    @SerializedName("layoutCategoryId")
    var layoutCategoryId: Long? = null,
    @SerializedName("orderId")
    var orderId: Long? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes exactly one string slot. createFromParcel reads exactly one, so anything else written
     * here must be read there in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /**
     * Android looks up the static field named CREATOR on a Parcelable class, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<InboxLink> {
        override fun createFromParcel(source: Parcel): InboxLink =
            Gson().fromJson(source.readString(), InboxLink::class.java)

        // Returns a typed array of nulls that the parcel machinery fills in.
        override fun newArray(size: Int): Array<InboxLink?> = arrayOfNulls(size)
    }
}
