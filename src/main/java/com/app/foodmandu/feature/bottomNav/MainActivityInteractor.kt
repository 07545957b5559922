/*
 * Holds one HomePageLayoutRepository, created with each interactor instance.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository

class MainActivityInteractor {

    val homePageLayoutRepository = HomePageLayoutRepository()

}
