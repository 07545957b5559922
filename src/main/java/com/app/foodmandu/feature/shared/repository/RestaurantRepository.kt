package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Declares no members of its own beyond what BaseRepository provides.
 */
class RestaurantRepository : BaseRepository() {
}
