/*
 * Registers Koin singletons for the SharedPreferences-backed repositories and an in-memory store.
 * Four SharedPreferences files are opened by name, each under a matching qualifier. Each
 * repository then looks up its file by that qualifier, and most also take a Gson from the
 * container. The provide functions only wrap constructors, and sharedPrefsSecure routes every file
 * open through Context.getSharedPreferences in private mode. Calling invoke only records
 * definitions; each object is built on its first lookup.
 */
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

internal object SharedPrefsRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // All four files have the same SharedPreferences type, so only these qualifiers tell Koin
        // which one a repository wants; an unqualified get<SharedPreferences>() matches none
        // registered here.
        val secureSpQualifier = named("secure")
        val settingsSpQualifier = named("settings")
        val advancedSpQualifier = named("advanced")
        val customerSpQualifier = named("customer")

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

        // SecureRepository and DomainRepository share the one "secure" SharedPreferences instance,
        // so their keys live in the same file and must not clash.
        single<SecureRepository> { provideSecureRepository(get(secureSpQualifier), get()) }
        single<DomainRepository> { provideDomainRepository(get(secureSpQualifier)) }
        // The bind makes this same SpSettingsRepository instance answer lookups for
        // ThemeController.DefaultThemeProvider as well.
        single<SettingsRepository> {
            provideSettingsRepository(get(settingsSpQualifier), get())
        } bind ThemeController.DefaultThemeProvider::class
        single<CustomerRepository> { provideCustomerRepository(get(customerSpQualifier), get()) }
        single<AdvancedSettingsRepository> { provideAdvancedSettingsRepository(get(advancedSpQualifier), get()) }
        single<InMemoryRepository> { provideInMemoryRepository() }
    }

    fun provideSecureRepository(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): SecureRepository = SpSecureRepository(sharedPreferences, gson)

    fun provideDomainRepository(
        sharedPreferences: SharedPreferences
    ): DomainRepository = SpDomainRepository(sharedPreferences)

    fun provideSettingsRepository(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): SettingsRepository = SpSettingsRepository(sharedPreferences, gson)

    fun provideCustomerRepository(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): CustomerRepository = SpCustomerRepository(sharedPreferences, gson)

    fun provideAdvancedSettingsRepository(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): AdvancedSettingsRepository = SpAdvancedSettingsRepository(sharedPreferences, gson)

    fun provideInMemoryRepository(): InMemoryRepository = MemoryRepository()

    /**
     * Public entry to the same private-mode open used by the definitions above, taking the Context
     * explicitly.
     */
    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.sharedPrefsSecure(name)

    /**
     * The two-argument call inside binds to Context.getSharedPreferences(String, Int) on the
     * receiver, not to this object's getSharedPreferences(Context, String), since only the former
     * accepts a String and an Int.
     */
    private fun Context.sharedPrefsSecure(name: String): SharedPreferences =
        getSharedPreferences(name, Context.MODE_PRIVATE)
}
