/*
 * Holds the attributes of a device registration, which Gson writes under the "attributes" key.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class DeviceData {
    @SerializedName("attributes")
    private var attributes: Attributes? = null

    fun getAttributes(): Attributes? = attributes

    fun setAttributes(attributes: Attributes?) {
        this.attributes = attributes
    }
}
