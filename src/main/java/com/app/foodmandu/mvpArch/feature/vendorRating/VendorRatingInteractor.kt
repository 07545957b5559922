/*
 * Holds the repository that load actions reach through the presenter to fetch vendor ratings.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository

class VendorRatingInteractor {

    val repository: VendorRatingRepository = VendorRatingRepository()
}
