/*
 * Empty BaseRepository subclass; ChangePasswordResponseHandler uses its errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class ChangePasswordRepository : BaseRepository() {
}
