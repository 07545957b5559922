/*
 * Holds an UpdateProfileRepository created with each interactor and exposed read-only.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class UpdateProfileInteractor {
    val repository: UpdateProfileRepository = UpdateProfileRepository()
}
