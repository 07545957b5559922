package com.app.foodmandu.model.event

/** Posted on the EventBus when the user logs in or out. */
class LoginEvent
