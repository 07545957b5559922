/*
 * Declares a BaseRepository subclass that adds no members of its own.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class HostActivityRepository() : BaseRepository()
