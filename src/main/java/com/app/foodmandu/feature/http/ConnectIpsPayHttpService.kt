/*
 * Declares a BaseRepository subclass that adds no members of its own.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.feature.shared.base.BaseRepository

class ConnectIpsPayHttpService: BaseRepository()
