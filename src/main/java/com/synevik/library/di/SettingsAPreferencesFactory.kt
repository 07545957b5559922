/*
 * Resolves the Android context from the Koin scope and returns SharedPrefsRepositoryModule's
 * preferences named "hc.sdk.settings.a". Parameters are ignored, and resolution fails without an
 * Android context.
 */
package com.synevik.library.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsAPreferencesFactory : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        SharedPrefsRepositoryModule.getSharedPreferences(
            context = scope.androidContext(),
            name = "hc.sdk.settings.a"
        )
}
