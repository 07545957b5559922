package com.app.foodmandu.model.event

/**
 * Posted on the EventBus when a support-chat push message arrives.
 */
class HelpcrunchNotificationEvent
