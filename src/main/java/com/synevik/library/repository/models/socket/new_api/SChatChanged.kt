/*
 * Carries a chat's changed state from the socket; each nullable field is null when the event
 * leaves it out, and agent reads -1 when absent.
 */
package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

class SChatChanged(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("locked")
    val locked: Boolean? = null,
    @SerializedName("agent")
    val agent: Int = -1,
    @SerializedName("dateToSort")
    val dateToSort: TimeData? = null,
    @SerializedName("lastMessageAt")
    val lastMessageAt: TimeData? = null,
    @SerializedName("readByAgent")
    val readByAgent: Boolean? = null,
)
