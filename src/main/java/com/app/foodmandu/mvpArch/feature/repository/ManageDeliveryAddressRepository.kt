package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.UserInfoDBManagerNew

class ManageDeliveryAddressRepository: BaseRepository()
{
    /**
     * Created eagerly, one per repository instance, when the repository is constructed.
     */
    val userInfoDbManager = UserInfoDBManagerNew()
}
