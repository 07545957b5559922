package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.UserInfoDBManagerNew

class ManageDeliveryAddressRepository: BaseRepository()
{
    /**
     * The shared UserInfoDBManagerNew object.
     */
    val userInfoDbManager = UserInfoDBManagerNew
}
