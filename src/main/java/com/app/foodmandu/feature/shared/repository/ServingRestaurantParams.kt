package com.app.foodmandu.feature.shared.repository

/** The query of a serving-restaurant count request, name to value. */
class ServingRestaurantParams : HashMap<String, String>()
