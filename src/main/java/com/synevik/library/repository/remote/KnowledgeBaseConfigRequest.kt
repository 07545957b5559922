package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfigData

/**
 * Yields null when the response lists no configs, and drops any entries after the first.
 */
internal class KnowledgeBaseConfigRequest(
    private val repository: RemoteRepository
) {

    // The response carries a list of configs; only one entry is used
    suspend operator fun invoke(): NKbConfigData? =
        repository.kbApi.getKnowledgeBaseConfigAsync().config.firstOrNull()
}
