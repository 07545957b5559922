package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

/** The device part of a registration: its data holds the attributes. */
class Device {
    @SerializedName("data")
    private var data: DeviceData? = null

    fun getData(): DeviceData? = data

    fun setData(data: DeviceData?) {
        this.data = data
    }
}
