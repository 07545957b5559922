package com.app.foodmandu.model.restaurant

import java.io.Serializable

/**
 * A delivery-hours level of a vendor (kept with the Restaurant; no fields are read).
 */
class RestaurantLayout : Serializable
