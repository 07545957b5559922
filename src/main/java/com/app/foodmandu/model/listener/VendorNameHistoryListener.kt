package com.app.foodmandu.model.listener

/**
 * Receives the vendors the user has ordered from (the list starts with an "All" entry).
 */
interface VendorNameHistoryListener {
    fun setVendorHistoryList(list: List<*>?, statusCode: Int, e: String?)
    fun onServiceUnavailable(body: String?)
}
