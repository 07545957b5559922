package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.database.UserInfoDBManagerNew
import io.reactivex.Single

class ManageDeliveryAddressRepository: BaseRepository()
{
    /**
     * The shared UserInfoDBManagerNew object.
     */
    val userInfoDbManager = UserInfoDBManagerNew

    /** The stored users with their addresses, read when subscribed. */
    fun getAllUserInfoList(): Single<List<UserInfo>> = Single.fromCallable { userInfoDbManager.getAllUsersWithAddresses() }
}
