package com.synevik.library.utils

import com.google.gson.annotations.SerializedName

/**
 * Built by Gson through the no-arg constructor, so a key missing from the JSON keeps its
 * initializer. Logging is off, ping is on and view types are -1. The two nullable flags stay null,
 * which is distinct from false.
 */
internal class Config {
    /**
     * Determines if error logs are enabled.
     */
    @SerializedName("allowErrorLogging")
    val errorLoggingEnabled: Boolean = false

    /**
     * Determines if chat branding is allowed.
     */
    @SerializedName("allowBranding")
    val brandingAllowed: Boolean? = null

    /**
     * Determines if attachment sending is allowed.
     */
    @SerializedName("allowAttachments")
    val attachmentsAllowed: Boolean? = null

    /**
     * Determines if network logging is enabled.
     */
    @SerializedName("allowNetworkLogging")
    val networkLoggingEnabled: Boolean = false

    /**
     * Determines if ping is enabled.
     */
    @SerializedName("allowPing")
    val pingEnabled: Boolean = true

    /**
     * Determines if all agents are online.
     */
    @SerializedName("allAgentsOnline")
    val allAgentsOnline: Boolean = false

    /**
     * Determines if message type logging is enabled.
     */
    @SerializedName("messageTypeLogEnabled")
    private val messageTypeLogEnabled = false

    /**
     * Chat UI type.
     */
    @SerializedName("chatViewType")
    val chatViewType: Int = -1

    /**
     * Default chat UI type.
     */
    @SerializedName("defaultViewType")
    val defaultChatViewType: Int = -1
}
