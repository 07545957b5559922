/*
 * Profile repository that the profile handlers use for errorFromResponse; it also exposes the
 * UserInfoDBManagerNew object.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.UserInfoDBManagerNew

class UpdateProfileRepository : BaseRepository() {
    val userInfoDbManager: UserInfoDBManagerNew = UserInfoDBManagerNew
}
