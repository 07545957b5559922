package com.synevik.library.repository.models.mappers.url

import com.synevik.library.repository.models.remote.application.NParseUrlResult
import com.synevik.library.ui.models.url.ParsedUrl
import com.synevik.library.utils.Mapper

internal class NParseUrlResultMapper : Mapper<Pair<String, NParseUrlResult?>, ParsedUrl?> {

    /**
     * @param pair is a pair of base url and NParseUrlResult
     */
    override suspend operator fun invoke(pair: Pair<String, NParseUrlResult?>): ParsedUrl? {
        val baseUrl = pair.first
        val nParseUrlResult = pair.second ?: return null

        return ParsedUrl(
            url = baseUrl,
            urlTag = nParseUrlResult.urlTag ?: return null,
            urlTitle = nParseUrlResult.urlTitle,
            urlDescription = nParseUrlResult.urlDescription,
            urlImage = nParseUrlResult.urlImage
        )
    }

}
