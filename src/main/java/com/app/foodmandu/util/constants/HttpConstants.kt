package com.app.foodmandu.util.constants

/**
 * Single process-wide instance; retryCount starts at 0 and keeps its value until something resets
 * it or the process ends.
 */
object HttpConstants {

    /*Retried counts*/
    var retryCount = 0
}
