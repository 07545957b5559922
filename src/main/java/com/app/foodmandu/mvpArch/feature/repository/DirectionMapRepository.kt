/*
 * Empty BaseRepository subclass shared by both DirectionMap response handlers for
 * errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class DirectionMapRepository : BaseRepository() {

}
