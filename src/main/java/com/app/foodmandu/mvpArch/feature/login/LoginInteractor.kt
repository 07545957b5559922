/*
 * Creates one login repository and one profile-update repository with the interactor and exposes
 * them as fields.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class LoginInteractor {
    val loginRepository = LoginRepository()
    val updateProfileRepository = UpdateProfileRepository()
}
