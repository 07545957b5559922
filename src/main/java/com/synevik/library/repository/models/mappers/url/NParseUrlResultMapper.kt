package com.synevik.library.repository.models.mappers.url

import com.synevik.library.repository.models.remote.application.NParseUrlResult
import com.synevik.library.ui.models.url.ParsedUrl
import com.synevik.library.utils.Mapper
import java.net.URL

internal class NParseUrlResultMapper : Mapper<Pair<String, NParseUrlResult?>, ParsedUrl?> {

    /**
     * @param pair is a pair of base url and NParseUrlResult
     */
    override suspend operator fun invoke(pair: Pair<String, NParseUrlResult?>): ParsedUrl? {
        val baseUrl = pair.first
        val nParseUrlResult = pair.second ?: return null

        // The tag names the kind of link ("article"); the preview texts have no place in ParsedUrl.
        return ParsedUrl(
            originalUrl = baseUrl,
            type = ParsedUrl.Type.entries.firstOrNull { it.value == (nParseUrlResult.urlTag ?: return null) } ?: ParsedUrl.Type.UNKNOWN,
            articleId = nParseUrlResult.data.id,
            subdomain = URL(baseUrl).host.substringBefore(".")
        )
    }

}
