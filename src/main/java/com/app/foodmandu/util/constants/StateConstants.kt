package com.app.foodmandu.util.constants

/**
 * Single process-wide instance; isDebugMode stays false until something assigns it.
 */
object StateConstants {
    /**
     * Debug mode flag; must be false in release builds.
     * */
    var isDebugMode = false
}
