package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Empty; VendorRatingResponseHandler uses its inherited errorFromResponse.
 */
class VendorRatingRepository : BaseRepository()
