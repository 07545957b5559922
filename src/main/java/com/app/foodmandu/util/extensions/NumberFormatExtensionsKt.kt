package com.app.foodmandu.util.extensions

import android.util.Log

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Never throws on bad number text; returns 0.0 instead. Example: "12,5" gives 12.5.
 */
fun parseLocalizedDouble(data: String): Double {
    // Commas are treated as decimal separators.
    return try {
        // Runs before the Devanagari check, so a grouping comma changes the value: "1,250" becomes
        // 1.25 and "1,234.5" fails and gives 0.0.
        var krData = data.replace(',', '.')
        // Check if string contains hindi number
        if (krData.any { it in '\u0900'..'\u097F' }) {
            krData = try {
                val localLocale = Locale("hi", "IN")
                val numberFormat: NumberFormat = NumberFormat.getInstance(localLocale)
                (numberFormat.parse(krData) ?: 0).toString()
            } catch (e: ParseException) {
                e.printStackTrace()
                "0"
            }
        }
        // Empty or non-numeric text throws NumberFormatException here, which is caught below.
        krData.toDouble()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        Log.e("NumberFormat", "Failed to convert: $data")
        0.0
    }
}
