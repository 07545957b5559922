/*
 * Holds device and app attributes that Gson reads and writes under snake_case keys. Every field
 * carries @Expose, so the same set is serialized whether or not Gson skips unexposed fields. The
 * private fields have no accessors, so only Gson reflection fills or reads them.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attributes {
    @SerializedName("device_id")
    @Expose
    var id: String? = null
    @SerializedName("last_seen")
    @Expose
    private var lastSeen: String? = null
    @SerializedName("timezone")
    @Expose
    var timezone: String? = null
    @SerializedName("locale")
    @Expose
    var locale: String? = null
    @SerializedName("jailbroken")
    @Expose
    private var jailbroken: Boolean? = null
    @SerializedName("network")
    @Expose
    var network: String? = null
    @SerializedName("device_manufacturer")
    @Expose
    var deviceManufacturer: String? = null
    @SerializedName("device_model")
    @Expose
    var deviceModel: String? = null
    @SerializedName("device_free_memory")
    @Expose
    var deviceFreeMemory: Long? = null
    @SerializedName("device_total_space")
    @Expose
    private var deviceTotalSpace: Long? = null
    @SerializedName("device_free_space")
    @Expose
    private var deviceFreeSpace: Long? = null
    @SerializedName("app_version")
    @Expose
    var appVersion: String? = null
    @SerializedName("os_version")
    @Expose
    var osVersion: String? = null
    /**
     * Public to read but private to write, so outside this class it is set only through
     * setDefaultSdkVersion or by Gson.
     */
    @SerializedName("sdk_version")
    @Expose
    var sdkVersion: String? = null
        private set

    @SerializedName("first_launch")
    @Expose
    private var firstLaunch: String? = null

    /**
     * Non-null and 0 by default, unlike the other fields, so it serializes as 0 when never set.
     */
    @SerializedName("sessions")
    @Expose
    var sessions: Int = 0

    fun setDefaultSdkVersion() {
        sdkVersion = "3.3.8"
    }
}
