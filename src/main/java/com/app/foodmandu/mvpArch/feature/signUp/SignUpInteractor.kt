/*
 * Holds the sign-up repository that SignUpSingleFactory reads through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository

class SignUpInteractor {

    val repository: SignUpRepository = SignUpRepository()

}
