/*
 * Holds the data of a push notification and can be passed between Android components as a
 * Parcelable. Gson can build it from JSON keys named in the SerializedName annotations, or the
 * secondary constructor can build it from a Firebase RemoteMessage's data map. That constructor
 * fills every missing key with a fallback. The boolean getters and validDeeplink then classify the
 * push by its PushType.
 */
package com.synevik.library.repository.models.push

import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.annotations.SerializedName
import com.synevik.library.utils.constants.buildImageUrl
import com.synevik.library.utils.emojify.EmojiUtils
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class HCPushDataModel(
    @SerializedName("app")
    private val app: String = "",
    @SerializedName("type")
    private val type: PushType,
    @SerializedName("color")
    val color: String,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("text")
    val text: String?,
    @SerializedName("chatId")
    val chatId: Int,
    @SerializedName("isNewChat")
    private val isNewChat: Boolean = false,
    @SerializedName("isBroadcast")
    val isBroadcast: Boolean = false,
    @SerializedName("sender")
    val from: String,
    @SerializedName("fileType")
    private val fileType: String? = null,
    @SerializedName("organization")
    private val organization: String? = null,
    @SerializedName("badge")
    val badge: Int = 0,
    @SerializedName("deeplink")
    private val deeplink: String? = null,
) : Parcelable {

    /**
     * These fallbacks differ from the primary defaults: a missing badge becomes 1 rather than 0,
     * and a missing app becomes "agent" rather than empty. An unknown type falls back to MESSAGE,
     * and a missing or non-numeric chatId becomes -1.
     */
    constructor(message: RemoteMessage) : this(
        app = message.data["app"] ?: "agent",
        type = PushType.fromValue(message.data["type"]) ?: PushType.MESSAGE,
        color = message.data["color"] ?: "#ffea6069",
        authorName = message.data["authorName"] ?: "Agent",
        avatar = message.data["avatar"]?.let { buildImageUrl(0, it, null) },
        text = EmojiUtils.emojify(message.data["text"]),
        chatId = message.data["chatId"]?.toIntOrNull() ?: -1,
        isNewChat = message.data["isNewChat"]?.toBoolean() ?: false,
        isBroadcast = message.data["isBroadcast"]?.toBoolean() ?: false,
        from = message.data["sender"] ?: "agent",
        fileType = message.data["fileType"],
        organization = message.data["organization"],
        badge = message.data["badge"]?.toIntOrNull() ?: 1,
        deeplink = message.data["deeplink"]
    )

    val isMessage get() = type == PushType.MESSAGE

    val isReply get() = type == PushType.REPLY

    val isDeeplink get() = type == PushType.DEEPLINK

    // The deeplink is only exposed for pushes of the deeplink type
    val validDeeplink: String? get() = if (isDeeplink) deeplink else null

    enum class PushType(val value: String) {
        MESSAGE("message"),
        REPLY("reply"),
        DEEPLINK("deeplink"),
        RATING_REQUEST("request_rating");

        companion object {
            /**
             * Matches the raw string exactly, so "request_rating" gives RATING_REQUEST, while null
             * or an unlisted string gives null.
             */
            fun fromValue(value: String?): PushType? = entries.firstOrNull { it.value == value }
        }
    }
}
