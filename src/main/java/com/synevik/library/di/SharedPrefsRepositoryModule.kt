package com.synevik.library.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.in_memory.MemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.client.SpCustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.domain.SpDomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.settings.SpAdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SpSettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.SpSecureRepository
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Registers the storage singletons into the given module. The four SharedPreferences files are
 * named "secure", "settings", "advanced" and "customer".
 */
internal object SharedPrefsRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // All four files have the same type, SharedPreferences. Without a qualifier Koin could not
        // tell them apart, and an unqualified get would not resolve.
        val secureSpQualifier = named("secure")
        val settingsSpQualifier = named("settings")
        val advancedSpQualifier = named("advanced")
        val customerSpQualifier = named("customer")

        // Each single opens its file once. Repositories asking for the same qualifier share that
        // instance.
        single(qualifier = secureSpQualifier) {
            get<Context>().sharedPrefsSecure("secure")
        }

        single(qualifier = settingsSpQualifier) {
            get<Context>().sharedPrefsSecure("settings")
        }

        single(qualifier = advancedSpQualifier) {
            get<Context>().sharedPrefsSecure("advanced")
        }

        single(qualifier = customerSpQualifier) {
            get<Context>().sharedPrefsSecure("customer")
        }

        single<SecureRepository> { createSecureRepository(get(secureSpQualifier), get()) }
        // Domain data goes into the same "secure" file as SecureRepository, so the keys of the two
        // repositories must not clash.
        single<DomainRepository> { createDomainRepository(get(secureSpQualifier)) }
        single<SettingsRepository> {
            createSettingsRepository(get(settingsSpQualifier), get())
        } bind ThemeController.DefaultThemeProvider::class
        single<CustomerRepository> { createCustomerRepository(get(customerSpQualifier), get()) }
        single<AdvancedSettingsRepository> { createAdvancedSettingsRepository(get(advancedSpQualifier), get()) }
        // Nothing here is written to disk. It lasts only as long as the Koin container.
        single<InMemoryRepository> { createInMemoryRepository() }
    }

    private fun createSecureRepository(
        preferences: SharedPreferences,
        gson: Gson
    ): SecureRepository = SpSecureRepository(preferences, gson)

    private fun createDomainRepository(
        preferences: SharedPreferences
    ): DomainRepository = SpDomainRepository(preferences)

    private fun createSettingsRepository(
        preferences: SharedPreferences,
        gson: Gson
    ): SettingsRepository = SpSettingsRepository(preferences, gson)

    private fun createCustomerRepository(
        preferences: SharedPreferences,
        gson: Gson
    ): CustomerRepository = SpCustomerRepository(preferences, gson)

    private fun createAdvancedSettingsRepository(
        preferences: SharedPreferences,
        gson: Gson
    ): AdvancedSettingsRepository = SpAdvancedSettingsRepository(preferences, gson)

    private fun createInMemoryRepository(): InMemoryRepository = MemoryRepository()

    /**
     * MODE_PRIVATE limits the file to this app. Calling again with the same name returns the same
     * file.
     */
    private fun Context.sharedPrefsSecure(name: String): SharedPreferences =
        getSharedPreferences(name, Context.MODE_PRIVATE)
}
