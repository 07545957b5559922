/*
 * Holds one home page layout repository and one splash screen repository, both created eagerly
 * with the interactor.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository

class SplashScreenInteractor(){
    val homePageLayoutRepository:HomePageLayoutRepository = HomePageLayoutRepository()
    val splashScreenRepository:SplashScreenRepository = SplashScreenRepository()
}
