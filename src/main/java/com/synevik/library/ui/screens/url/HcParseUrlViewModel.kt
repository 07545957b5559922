/*
 * Asks the repository to parse a url inside a coroutine started by launch and reports progress
 * through stateEvents: Loading first, then Data with the result, or Error holding an UNKNOWN
 * ParsedUrl built from the same string plus the exception.
 */
package com.synevik.library.ui.screens.url

import android.content.Context
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.url.ParsedUrl
import com.synevik.library.utils.live_data.LiveEvent
import kotlinx.coroutines.launch

internal class HcParseUrlViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {
    val stateEvents = LiveEvent<HcParseUrlViewState>()

    fun parseUrl(url: String) {
        launch {
            try {
                // Loading is set before the repository call, so observers see it before Data or
                // Error.
                stateEvents.setValue(HcParseUrlViewState.Loading)
                val parsedUrl = repository.parseUrl(url)
                stateEvents.setValue(HcParseUrlViewState.Data(parsedUrl))
            } catch (e: Exception) {
                // Fall back to an unknown url so the caller can still open it as is
                stateEvents.setValue(HcParseUrlViewState.Error(ParsedUrl(url, ParsedUrl.Type.UNKNOWN, null, null), e))
            }
        }
    }
}
