package com.app.foodmandu.feature.http

/** The recommendation service of the checkout success; RecommendationServiceHandler keeps its listener. */
class RecommendationService {
    interface RecommendationServiceListener
}
