/*
 * Converts a JSON time value into TimeData with a millisecond timestamp. It accepts whole epoch
 * seconds, seconds with a three-digit fraction, or a date string matched against fixed patterns.
 */
package com.synevik.library.repository.remote.deserializers

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.utils.extensions.parseTimestampWithPatterns
import java.lang.reflect.Type

internal class TimeDataDeserializer : JsonDeserializer<TimeData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeData {
        val timeData = TimeData()

        // JSON null yields a TimeData with its default timestamp.
        if (json is JsonNull)
            return timeData

        json.asString.run {
            // A plain integer is read as seconds, so "1700000000" gives 1700000000000. A null
            // result means the string was not an integer.
            val timestamp = this.toLongOrNull()?.times(1000)

            if (timestamp == null) {
                // Seconds with a millisecond fraction, e.g. 1700000000.123
                if (InlineHelpers.regexMatches("\\d{10}\\.\\d{3}", this)) {
                    // Removing the dot turns seconds.millis straight into milliseconds.
                    timeData.timestamp = this.replace(".", "").toLongOrNull() ?: 0
                } else {
                    // The patterns are passed most precise first, from milliseconds down to
                    // minutes.
                    timeData.timestamp = parseTimestampWithPatterns(this, "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                }
            } else {
                timeData.timestamp = timestamp
            }
        }

        return timeData
    }
}
