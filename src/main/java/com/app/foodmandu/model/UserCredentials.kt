/*
 * Persists the session's tokens as a row of the ActiveAndroid table UserCredentials, with one
 * column per property. The dates are stored as strings and expiresIn as an Int, and nothing in the
 * class compares them with the clock.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** The tokens of the current session. */
@Table(name = "UserCredentials")
class UserCredentials() : Model() {
    @Column(name = "AccessToken")
    var accessToken: String? = null

    @Column(name = "TokenType")
    var tokenType: String? = null

    @Column(name = "ExpiresIn")
    var expiresIn: Int = 0

    @Column(name = "RefreshToken")
    var refreshToken: String? = null

    @Column(name = "UserName")
    var userName: String? = null

    @Column(name = "FullName")
    var fullName: String? = null

    @Column(name = "IssuedDate")
    var issuedDate: String? = null

    @Column(name = "ExpiresDate")
    var expiresDate: String? = null

    /**
     * Delegates to the empty constructor that ActiveAndroid uses when loading, then copies each
     * argument. The row is written only when save is called.
     */
    constructor(
        accessToken: String?, tokenType: String?, expiresIn: Int, refreshToken: String?,
        userName: String?, fullName: String?, issuedDate: String?, expiresDate: String?
    ) : this() {
        this.accessToken = accessToken
        this.tokenType = tokenType
        this.expiresIn = expiresIn
        this.refreshToken = refreshToken
        this.userName = userName
        this.fullName = fullName
        this.issuedDate = issuedDate
        this.expiresDate = expiresDate
    }
}
