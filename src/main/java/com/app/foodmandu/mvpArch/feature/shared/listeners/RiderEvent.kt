package com.app.foodmandu.mvpArch.feature.shared.listeners

/**
 * Posted when the rider's online state may have changed; Constants.enabled holds the state.
 */
class RiderEvent
