package com.app.foodmandu.model.liveStreaming

/**
 * A vendor's live stream (no field is read).
 */
class LiveStreaming
