package com.synevik.library.di

import org.koin.dsl.module

@JvmField
var packagePrefix = "com"

@JvmField
var libraryPackagePrefix = "com"

val netModule = module {
    defineNetModule(this)
}

/**
 * Database, files and logger modules delegate to singleton definition objects. The others call
 * top-level define functions that register beans into the module passed in.
 */
val databaseModule = module {
    DatabaseModuleDefinition.instance.defineBeans(this)
}

val sharedPrefsRepository = module {
    defineSharedPrefsRepository(this)
}

val socketModule = module {
    defineSocketModule(this)
}

val storageModule = module {
    defineStorageModule(this)
}

val repositoryModule = module {
    defineRepositoryDefinitions(this)
}

val mappersModule = module {
    defineMappersModule(this)
}

val filesModule = module {
    FilesModuleDefinition.instance.defineBeans(this)
}

val messagingModule = module {
    defineMessagingModule(this)
}

val dorveNoModule = module {
    defineDorveNoModule(this)
}

val useCases = module {
    defineUseCases(this)
}

val viewModelModule = module {
    defineViewModels(this)
}

val utilsModule = module {
    defineUtilsModule(this)
}

val notificationsModule = module {
    defineNotificationsModule(this)
}

val loggerModule = module {
    LoggerModuleDefinition.instance.defineBeans(this)
}

val wardensModule = module {
    defineWardens(this)
}
