package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when feedback was sent for the order at reviewPosition of the list.
 */
class FeedbackSuccessEvent(val reviewPosition: Int)
