package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Adds no members; errorFromResponse used by the delete handlers comes from BaseRepository.
 */
class DeleteAccountRepository : BaseRepository()
