package com.app.foodmandu.model

/**
 * A log entry handed along with an add-to-cart tap (no field is read).
 */
class Logs
