/*
 * The states a url parse reports; Error still holds a ParsedUrl the receiver can open as a
 * fallback.
 */
package com.synevik.library.ui.screens.url

import com.synevik.library.ui.models.url.ParsedUrl

internal sealed class HcParseUrlViewState {
    data object Loading : HcParseUrlViewState()
    class Data(val data: ParsedUrl) : HcParseUrlViewState()
    class Error(val parsedUrl: ParsedUrl, e: Exception) : HcParseUrlViewState()
}
