package com.app.foodmandu.model.listener

/**
 * Told when a piece of work has finished.
 */
interface FinishListener {
    fun onFinish()
}
