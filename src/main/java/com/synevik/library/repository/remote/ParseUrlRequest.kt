/*
 * Asks the bot API to parse one URL and returns its parse result.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.application.NParseUrlResult

internal class ParseUrlRequest(
    private val repository: RemoteRepository,
    private val url: String
) {
    /**
     * The URL is passed on as given, with no checks here.
     */
    suspend operator fun invoke(): NParseUrlResult = repository.botApi.parseUrlAsync(url)
}
