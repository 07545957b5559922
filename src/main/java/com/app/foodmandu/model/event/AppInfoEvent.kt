package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when fresh app info has been stored.
 */
class AppInfoEvent
