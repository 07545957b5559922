/*
 * Holds the FavouriteRepository that favourites load requests are built on.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository

class FavouriteInteractor {
    val repository: FavouriteRepository = FavouriteRepository()
}
