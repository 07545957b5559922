/*
 * Adds nothing to BaseRepository; the store search handlers use its errorFromResponse.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class StoreSearchRepository : BaseRepository() {}
