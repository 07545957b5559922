package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when a vendor was marked or unmarked as favourite from a list row.
 */
class FavouriteVendorEvent(val vendorId: Int, val fav: Boolean, val position: Int)
