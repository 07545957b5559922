/*
 * Read by Gson: data nests only attributes.searchQuery, while agents, the flags, the chat-creation
 * thresholds, the view types, the consent model and both forms sit at the root of the JSON beside
 * it.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettingItem

/**
 * The application's settings as loaded at initialisation: agents, chat options, the pre-chat forms
 * and the view types. Stored as it is between loads.
 */
class NApplicationResponse(
    @SerializedName("data")
    val applicationData: ApplicationData? = null,
) {
    @SerializedName("agents")
    val agents: Agents? = null

    @SerializedName("branding")
    val isBranding: Boolean = false

    @SerializedName("attachments")
    val isAttachments: Boolean = false

    @SerializedName("online")
    val isOnline: Boolean = false

    /**
     * Unlike the other flags, ready stays true when the response leaves it out.
     */
    @SerializedName("ready")
    val isReady: Boolean = true

    /**
     * Null when the response omits chatRating, so it can be told apart from an explicit false; the
     * same holds for sound.
     */
    @SerializedName("chatRating")
    val isChatRating: Boolean? = null

    @SerializedName("sound")
    val isSoundEnabled: Boolean? = null

    @SerializedName("chatsCreationThresholdEnabled")
    val isChatsCreationThresholdEnabled: Boolean = false

    /**
     * Count and time both stay -1 when the response omits them.
     */
    @SerializedName("chatsCreationThresholdCount")
    val chatsCreationThresholdCount: Int = -1

    @SerializedName("chatsCreationThresholdTime")
    val chatsCreationThresholdTime: Long = -1

    @SerializedName("viewTypePrimary")
    val viewTypePrimary: Int = 0

    @SerializedName("viewTypeSecondary")
    val viewTypeSecondary: Int = 0

    @SerializedName("gdpr")
    val gdprModel: GdprModel? = null

    /**
     * Private, so the forms are read only through getDorveNoSettings, which falls back to a
     * disabled form with no fields instead of null.
     */
    @SerializedName("preChatForm")
    private val chatForm: DorveNoSettings? = null

    @SerializedName("offlineForm")
    private val otherForm: DorveNoSettings? = null

    /** The pre-chat form when chatForm is set, otherwise the form shown when nobody is online. */
    fun getDorveNoSettings(chatForm: Boolean): DorveNoSettings =
        (if (chatForm) this.chatForm else otherForm) ?: DorveNoSettings()

    /**
     * Gson converts the JSON object's string keys to Int keys for agentMap.
     */
    class Agents(
        @SerializedName("map")
        val agentMap: Map<Int, NApplicationAgent>? = null,
    )

    class DorveNoSettings(
        @SerializedName("enabled")
        val isEnabled: Boolean = false,
        @SerializedName("fields")
        val dataList: List<NDorveNoSettingItem> = emptyList(),
    )

    class ApplicationData(
        @SerializedName("attributes")
        val attributes: Attributes? = null,
    ) {
        class Attributes(
            @SerializedName("searchQuery")
            val searchQuery: String? = null,
        )
    }
}
