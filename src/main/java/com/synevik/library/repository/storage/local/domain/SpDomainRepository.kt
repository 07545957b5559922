/*
 * Persists a single domain string in SharedPreferences under one key. get returns null until
 * setDomain has stored a value.
 */
package com.synevik.library.repository.storage.local.domain

import android.content.SharedPreferences

internal class SpDomainRepository(private val sharedPreferences: SharedPreferences) :
    DomainRepository {
    override fun get(): String? {
        return sharedPreferences.getString(DOMAIN, null)
    }

    override fun setDomain(value: String?) {
        sharedPreferences.edit().putString(DOMAIN, value).apply()
    }

    companion object {
        private const val DOMAIN = "domain"
    }
}
