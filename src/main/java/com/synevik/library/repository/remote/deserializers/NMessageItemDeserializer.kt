/*
 * Turns one message JSON object into an NMessage by running a plain reflective parse first and
 * then patching fields whose shape varies between payloads. techData, file, the flat broadcast
 * fields and attachments are checked in that order and written onto the parsed item. The order
 * matters because an attachments array is appended to the files already set from file.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.remote.messages.NBroadcast
import com.synevik.library.repository.models.remote.messages.NFile
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.remote.messages.NMessageAttachment
import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.utils.extensions.getIntOrNull
import java.lang.reflect.Type

internal class NMessageItemDeserializer : JsonDeserializer<NMessage> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NMessage {
        // A fresh Gson with only the TimeData adapter is built per call, so parsing NMessage here
        // uses reflection and does not recurse back into this deserializer.
        val gson = GsonBuilder()
            .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
            .create()
        val item = gson.fromJson(json, NMessage::class.java)
        val tree = (json.asJsonObject).asMap()
        // An array-shaped techData is skipped, and tech stays as the reflective parse left it.
        if (tree.containsKey("techData") && tree["techData"] !is JsonArray) {
            item.tech = gson.fromJson<NTechData>(tree["techData"], NTechData::class.java)
        }
        if (tree.containsKey("file")) {
            val file = tree["file"]
            // An array becomes the list as it is, and a single object becomes a one-element list.
            // Any other shape, such as null, leaves files untouched.
            if (file is JsonArray) {
                item.files = gson.fromJson<List<NFile>>(file, object : TypeToken<List<NFile>>() {}.type)
            } else if (file is JsonObject) {
                item.files = listOf(gson.fromJson<NFile>(file, NFile::class.java))
            }
        }
        // Built from the flat fields only when no nested broadcast is present. Each missing field
        // becomes 0, and a failure is printed and leaves broadcast as parsed.
        if (!tree.containsKey("broadcast") && (tree.containsKey("broadcastId"))) {
            try {
                item.broadcast = json.asJsonObject.run {
                    NBroadcast(
                        getIntOrNull("broadcastId") ?: 0,
                        getIntOrNull("broadcastType") ?: 0,
                        getIntOrNull("broadcastSendingType") ?: 0,
                        getIntOrNull("broadcastChat") ?: 0,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (tree.containsKey("attachments")) {
            val att = tree["attachments"]
            if (att !is JsonArray) {
                // A non-array value is read as a single attachment rather than as files.
                item.attachment = gson.fromJson(att, NMessageAttachment::class.java)
            } else {
                // A list of attachments is appended to the message's files
                val attachments = item.files ?: emptyList()
                // For example, a file object plus two attachments yields three files, with the
                // file first.
                item.files = attachments + gson.fromJson<List<NFile>>(att, object : TypeToken<List<NFile>>() {}.type)
            }
        }
        return item
    }
}
