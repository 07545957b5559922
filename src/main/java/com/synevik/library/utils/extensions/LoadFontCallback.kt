/*
 * Adapts FontsContractCompat's font request callbacks to a single lambda. The lambda gets the
 * typeface on success, or null on failure, when the reason code is also logged.
 */
package com.synevik.library.utils.extensions

import android.graphics.Typeface
import android.util.Log
import androidx.core.provider.FontsContractCompat

internal class LoadFontCallback(
    private val callback: (Typeface?) -> Unit
) : FontsContractCompat.FontRequestCallback() {

    override fun onTypefaceRequestFailed(reason: Int) {
        callback.invoke(null)
        Log.e("HCLog", "FontsContractCompat.requestFont failed with error code $reason")
    }

    override fun onTypefaceRetrieved(typeface: Typeface) = callback.invoke(typeface)
}
