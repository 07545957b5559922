package com.app.foodmandu.model.listener

/**
 * Receives the trending searches as JSON text, or the failure message.
 */
interface TrendingDataListener {
    fun onTrendingDataFetch(jsonData: String)
    fun onTrendingDataFailed(b: String?)
}
