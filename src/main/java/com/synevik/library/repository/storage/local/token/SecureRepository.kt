/*
 * Declares storage for access and refresh tokens keyed by user email, the current user, and
 * registration data serialized as an InitModel.
 */
package com.synevik.library.repository.storage.local.token

import com.synevik.library.repository.models.local.InitModel

interface SecureRepository {
    var currentUser: String?

    fun remove(email: String? = null)
    fun getToken(): Token?
    fun getRefreshToken(): Token?
    fun saveToken(email: String, token: Token)
    fun saveRefreshToken(email: String, token: Token)
    fun clearLastUserTokens()
    fun saveRegistrationData(initModel: InitModel)
    fun getRegistrationData(): InitModel?
}
