/*
 * Holds the repository that password-change requests run against.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository

class ChangePasswordInteractor {

    val repository: ChangePasswordRepository = ChangePasswordRepository()

}
