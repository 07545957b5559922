/*
 * Adds nothing to BaseRepository; its handler uses the inherited errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class AddAddressRepository :BaseRepository(){
}
