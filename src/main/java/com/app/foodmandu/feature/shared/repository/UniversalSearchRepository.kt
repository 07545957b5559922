package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Has no members of its own; the handlers call its inherited errorFromResponse.
 */
class UniversalSearchRepository : BaseRepository() {}
