package com.app.foodmandu.feature.http

/**
 * The recommendations after an order. They come with the checkout response, so the service only
 * names the listener its handler keeps.
 */
class RecommendationService {
    interface RecommendationServiceListener
}
