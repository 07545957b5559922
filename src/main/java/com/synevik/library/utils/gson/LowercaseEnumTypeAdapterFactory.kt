/*
 * Serializes enums as their lower-cased constant names and reads them back in any case. The
 * factory builds a map from lower-cased name to constant once per enum type, and the returned
 * adapter uses that map for reads.
 */
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

/**
 * Writes and reads enum constants by their lower-case names, as the server spells them.
 */
internal class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        val rawType = type.rawType as Class<T>
        // Returning null lets Gson fall back to its other adapters for any non-enum type.
        if (!rawType.isEnum) return null
        // Locale.US keeps lower-casing the same on every device, whatever the user's language.
        val byName = rawType.enumConstants.associateBy { (it as Enum<*>).name.lowercase(Locale.US) }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value((value as Enum<*>).name.lowercase(Locale.US))
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                // Input is lower-cased as well, so any spelling of a constant's name matches. A
                // name with no constant reads as null instead of throwing.
                return byName[reader.nextString().lowercase(Locale.US)]
            }
        }
    }
}
