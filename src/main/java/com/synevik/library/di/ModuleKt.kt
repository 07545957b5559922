/*
 * Declares the library's Koin modules as top-level values, and each one hands its Module builder
 * to a helper that adds the bean declarations. Koin runs each module block when the value is
 * created, so a helper's registrations happen once, when these values are initialized. Which
 * modules are loaded together is decided by whatever code passes them to Koin.
 */
package com.synevik.library.di

import org.koin.dsl.module

@JvmField
var packagePrefix = "com"

@JvmField
var libraryPackagePrefix = "com"

/**
 * Definitions in one module can resolve beans from another: for example, UploadWarden in
 * filesModule needs the HcLogger from loggerModule, so such modules must be loaded together.
 */
val netModule = module {
    NetModuleDefinition(this)
}

val databaseModule = module {
    DatabaseModuleDefinition.instance.defineBeans(this)
}

val sharedPrefsRepository = module {
    SharedPrefsRepositoryModule(this)
}

val socketModule = module {
    SocketModule(this)
}

val storageModule = module {
    StorageModule(this)
}

val repositoryModule = module {
    RepositoryModuleBlock(this)
}

val mappersModule = module {
    MappersModuleDefinition.instance(this)
}

val filesModule = module {
    FilesModuleDefinition.instance.defineBeans(this)
}

val messagingModule = module {
    MessagingModuleDefinition.instance(this)
}

val dorveNoModule = module {
    DorveNoModuleDefinition(this)
}

val useCases = module {
    defineUseCases(this)
}

val viewModelModule = module {
    ViewModelModuleDefinition(this)
}

val utilsModule = module {
    defineUtilsModule(this)
}

val notificationsModule = module {
    NotificationsModuleDefinition(this)
}

val loggerModule = module {
    LoggerModuleDefinition.instance.defineBeans(this)
}

val wardensModule = module {
    WardensModuleDefinition(this)
}
