/*
 * Checkout's repository; it only inherits the shared clients, disposables and error mapping.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class CheckOutRepository : BaseRepository()
