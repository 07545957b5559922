/*
 * Keeps tokens in SharedPreferences as Gson JSON, under keys made of a prefix plus the user's
 * email, and records that email under "last_user" on every save. Reads take no email: they look up
 * "last_user" first, so getToken returns the token of whichever user saved most recently.
 * currentUser lives only in memory and is not persisted.
 */
package com.synevik.library.repository.storage.local.token

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.synevik.library.repository.models.local.InitModel

internal class SpSecureRepository(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : SecureRepository {
    override var currentUser: String? = null

    override fun remove(email: String?) {
        // With no email given, this targets the last saved user. last_user is removed as well, so
        // reads return null until a token is saved again.
        val user = email ?: sharedPreferences.getUserEmail()
        try {
            sharedPreferences.edit()
                .remove(KEY_USER_EMAIL)
                .remove("user_email")
                .remove("key_token_$user")
                .remove("key_refresh_token_$user")
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun SharedPreferences.getUserEmail(): String? {
        return getString("last_user", null)
    }

    /**
     * Drops only the access token. The refresh token and last_user stay, so getRefreshToken still
     * returns a value.
     */
    override fun clearLastUserTokens() {
        sharedPreferences.getUserEmail()?.let {
            sharedPreferences.edit()
                .remove("key_token_$it")
                .apply()
        }
    }

    override fun getToken(): Token? {
        return readToken("key_token_")
    }

    override fun getRefreshToken(): Token? = readToken("key_refresh_token_")

    override fun saveToken(email: String, token: Token) {
        putToken(email, "key_token_", token)
    }

    override fun saveRefreshToken(email: String, token: Token) =
        putToken(email, "key_refresh_token_", token)

    override fun saveRegistrationData(initModel: InitModel) {
        sharedPreferences.edit().putString(REGISTRATION_DATA, gson.toJson(initModel)).apply()
    }

    override fun getRegistrationData(): InitModel? {
        return sharedPreferences.getString(REGISTRATION_DATA, null)
            ?.let {
                gson.fromJson(
                    JsonReader(it.byteInputStream().bufferedReader()),
                    TypeToken.get(InitModel::class.java)
                ) as InitModel?
            }
    }

    private fun putToken(email: String, key: String, token: Token) {
        // A blank user field is filled with the email so the stored JSON names its owner. This
        // mutates the caller's Token.
        if (token.user.isNullOrBlank()) {
            token.user = email
        }
        sharedPreferences.edit().run {
            putString(key + email, gson.toJson(token))
            putString(KEY_USER_EMAIL, email)
            apply()
        }
    }

    private fun readToken(key: String): Token? {
        // Without a last_user entry, no token is returned even if token keys exist.
        val user = sharedPreferences.getUserEmail() ?: return null
        return sharedPreferences.getString(key + user, null)
            ?.let {
                gson.fromJson(
                    JsonReader(it.byteInputStream().bufferedReader()),
                    TypeToken.get(Token::class.java)
                ) as Token?
            }
    }

    private companion object {
        private const val KEY_USER_EMAIL = "last_user"
        private const val REGISTRATION_DATA = "registration_data"
    }
}
