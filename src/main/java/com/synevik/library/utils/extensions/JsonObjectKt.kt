/*
 * Reads a field as an Int via its string form; absent, JSON null or non-integer values give null.
 */
package com.synevik.library.utils.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

internal fun JsonObject.getIntOrNull(key: String): Int? {
    val element: JsonElement? = get(key)
    if (element != null && element !is JsonNull) {
        return element.asString?.toIntOrNull()
    }
    return null
}
