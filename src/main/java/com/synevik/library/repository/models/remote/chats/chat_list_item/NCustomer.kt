/*
 * Gson model of a customer inside a chat. With every field defaulted, a key missing from the JSON
 * keeps its default: id 0, unsubscribed and blocked false, everything else null. The device and
 * lastOpenedChat keys are stored as deviceId and lastOpenedChatId.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName

/**
 * hasChats and online are nullable, so null means the key was absent.
 */
class NCustomer(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("device")
    val deviceId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("generatedName")
    val generatedName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("telegramUsername")
    val telegramUsername: String? = null,
    @SerializedName("telegramBotUsername")
    val telegramBotUsername: String? = null,
    @SerializedName("unsubscribed")
    val isUnsubscribed: Boolean = false,
    @SerializedName("blocked")
    val isBlocked: Boolean = false,
    @SerializedName("hasChats")
    val hasChats: Boolean? = null,
    @SerializedName("lastOpenedChat")
    val lastOpenedChatId: Int? = null,
    @SerializedName("online")
    val online: Boolean? = null,
)
