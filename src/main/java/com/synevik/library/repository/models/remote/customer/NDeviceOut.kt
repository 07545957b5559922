/*
 * Builds the registration body as nested classes that Gson writes out: data carries a fixed type,
 * the attributes with the Device and the newDevice flag, and relationships holding the customer's
 * HCUser and the application's id.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.models.local.Device

/**
 * The device registration (or update) body: the device's attributes and its customer and
 * application.
 */
class NDeviceOut(
    @SerializedName("data")
    val newDeviceData: NDeviceData?,
) {
    /** The app's own id of the customer, null for an anonymous one. */
    val userId: String?
        get() = newDeviceData?.newDeviceRelationships?.newDeviceCustomer?.user?.userId
}

class NDeviceData(
    @SerializedName("attributes")
    val newDeviceAttributes: NDeviceAttributes,
    @SerializedName("relationships")
    val newDeviceRelationships: NDeviceRelationships,
) {
    /**
     * Declared in the body with a fixed value, so every serialised NDeviceData carries type
     * "devices".
     */
    @SerializedName("type")
    val type: String = "devices"
}

class NDeviceAttributes(
    @SerializedName("device")
    val device: Device,
    @SerializedName("newDevice")
    val newDevice: Boolean,
)

class NDeviceRelationships(
    @SerializedName("customer")
    val newDeviceCustomer: NDeviceCustomer?,
    @SerializedName("application")
    val newDeviceApplication: NDeviceApplication,
)

/**
 * NDeviceOut.userId reads the customer's userId from this HCUser.
 */
class NDeviceCustomer(
    @SerializedName("data")
    val user: HCUser,
)

class NDeviceApplication(
    @SerializedName("data")
    val data: NDeviceApplicationData,
)

class NDeviceApplicationData(
    @SerializedName("id")
    val applicationId: Int,
) {
    /**
     * Likewise always serialised as "applications".
     */
    @SerializedName("type")
    val type: String = "applications"
}
