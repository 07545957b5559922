/*
 * Module-extension lambda that registers each use-case factory lambda through Koin's factory DSL.
 */
package com.synevik.library.di

import org.koin.core.module.Module

/**
 * Each entry forwards the Scope receiver as this and the ParametersHolder as it. Koin looks up
 * dependencies when a use case is resolved, so each lookup builds a new instance.
 */
internal val defineUseCases: Module.() -> Unit = {
    factory { MessagesPageFactory.invoke(this, it) }
    factory { LogoutFactory.invoke(this, it) }
    factory { UpdateUserFactory.invoke(this, it) }
    factory { SetChatVisibleFactory.invoke(this, it) }
    factory { SetOrganizationOnlineFactory.invoke(this, it) }
    factory { LoadApplicationFactory.invoke(this, it) }
    factory { ChatsPageFactory.invoke(this, it) }
    factory { CustomerHaveChatsFactory.invoke(this, it) }
    factory { CurrentCustomerIdFactory.invoke(this, it) }
    factory { CustomerInitializedFactory.invoke(this, it) }
    factory { LoadDepartmentsFactory.invoke(this, it) }
    factory { DorveNoDataFactory.invoke(this, it) }
}
