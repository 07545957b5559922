package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when a cart has been deleted.
 */
class CartDeleteEvent
