package com.app.foodmandu.feature.http

/** The legacy universal search; the search screen's result callbacks implement its listeners. */
class UniversalSearchHttpService {
    interface UniversalSearchFoodListener

    interface UniversalSearchRestaurantListener
}
