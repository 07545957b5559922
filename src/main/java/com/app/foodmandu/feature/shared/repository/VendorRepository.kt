/*
 * Adds nothing to BaseRepository; the vendor check handler uses its errorFromResponse.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class VendorRepository : BaseRepository() {

}
