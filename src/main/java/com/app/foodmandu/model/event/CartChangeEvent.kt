package com.app.foodmandu.model.event

/** Posted on the EventBus when the cart's contents change. */
class CartChangeEvent
