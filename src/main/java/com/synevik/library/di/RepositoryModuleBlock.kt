/*
 * Adds the repository layer to a Koin module. It registers the Repository facade built from eleven
 * resolved dependencies, a ThemeController, and an AgentModelProvider that can also be looked up
 * as IAgentModelProvider. Every definition is a single, so each is created on first lookup and
 * then shared. Each dependency must be defined in some loaded module, or the first lookup fails.
 */
package com.synevik.library.di

import com.synevik.library.repository.AgentModelProvider
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind

object RepositoryModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module) = module.defineRepositoryDefinitions()

    private fun Module.defineRepositoryDefinitions() {
        // Each untyped get() takes its type from the matching buildRepository parameter.
        // Reordering or retyping those parameters changes which definition each position resolves.
        single<Repository> {
            buildRepository(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // Needs the Android context plus a defaultThemeProvider, which is resolved by type from
        // another definition.
        single<ThemeController> { ThemeController(context = androidContext(), defaultThemeProvider = get()) }
        // Registered as AgentModelProvider and additionally bound to its interface
        single {
            AgentModelProvider(
                get<InMemoryRepository>(),
                get<CustomerRepository>()
            )
        } bind IAgentModelProvider::class
    }

    /**
     * Gives the untyped get() calls above their types. It forwards the arguments to Repository by
     * position, so both lists must keep the same order.
     */
    private fun buildRepository(
        domainRepository: DomainRepository,
        remoteRepository: RemoteRepository,
        secureRepository: SecureRepository,
        customerRepository: CustomerRepository,
        settingsRepository: SettingsRepository,
        advancedSettingsRepository: AdvancedSettingsRepository,
        socketRepository: SocketRepository,
        inMemoryRepository: InMemoryRepository,
        hcStorageRepository: HcStorageRepository,
        nchatDataToChatInfoMapper: NChatDataToChatInfoMapper,
        logger: HcLogger
    ) = Repository(
        domainRepository,
        remoteRepository,
        secureRepository,
        customerRepository,
        settingsRepository,
        advancedSettingsRepository,
        socketRepository,
        inMemoryRepository,
        hcStorageRepository,
        nchatDataToChatInfoMapper,
        logger
    )
}
