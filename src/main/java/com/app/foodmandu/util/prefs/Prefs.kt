package com.app.foodmandu.util.prefs

import android.content.Context
import android.content.SharedPreferences
import com.app.foodmandu.FoodManduApplication
import com.app.foodmandu.model.UserAddress
import com.google.gson.Gson

/**
 * The app's key-value settings, kept in one SharedPreferences file. Objects are stored as JSON.
 */
object Prefs {
    private const val FILE = "foodmandu_prefs"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        FoodManduApplication.appContext!!.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defValue: String): String = getPreferences().getString(key, defValue) ?: defValue

    @JvmStatic
    fun getString(key: String): String = getString(key, "")

    @JvmStatic
    fun putString(key: String, value: String?) {
        getPreferences().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        getPreferences().edit().remove(key).apply()
    }

    /** Stores [value] as JSON; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        if (value == null) remove(key) else putString(key, Gson().toJson(value))
    }

    /** The object stored as JSON under [key], or null when there is none or it does not parse. */
    inline fun <reified T> read(key: String): T? {
        val json = getString(key)
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** The address stored under [key] by [put]. */
    @JvmStatic
    fun getAddress(key: String): UserAddress? = read<UserAddress>(key)

    @JvmStatic
    fun getUserAddress(key: String): UserAddress? = getAddress(key)
}
