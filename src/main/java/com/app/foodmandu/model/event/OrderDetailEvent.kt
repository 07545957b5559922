package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when an order's details changed, so order lists reload.
 */
class OrderDetailEvent
