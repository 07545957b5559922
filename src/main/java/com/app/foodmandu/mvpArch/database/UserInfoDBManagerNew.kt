/*
 * Loads all UserInfo rows and fills in each user's address list before returning them.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo

object UserInfoDBManagerNew {

    fun getAllUsersWithAddresses(): List<UserInfo> {
        return Select()
                .from(UserInfo::class.java)
                .execute<UserInfo>()
                .also {
                    // Makes one address lookup per user, keyed by userId, and replaces any
                    // userAddresses already set.
                    it.forEach{user: UserInfo ->
                        user.userAddresses = UserAddress.getUserAdressById(user.userId) as ArrayList<UserAddress?>
                    }
                }

    }
}
