package com.synevik.library.utils

import android.content.Context
import com.synevik.library.di.databaseModule
import com.synevik.library.di.dorveNoModule
import com.synevik.library.di.filesModule
import com.synevik.library.di.loggerModule
import com.synevik.library.di.mappersModule
import com.synevik.library.di.messagingModule
import com.synevik.library.di.netModule
import com.synevik.library.di.notificationsModule
import com.synevik.library.di.repositoryModule
import com.synevik.library.di.sharedPrefsRepository
import com.synevik.library.di.socketModule
import com.synevik.library.di.storageModule
import com.synevik.library.di.useCases
import com.synevik.library.di.utilsModule
import com.synevik.library.di.viewModelModule
import com.synevik.library.di.wardensModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * The library keeps its own Koin application, apart from any the host app starts.
 */
private var libraryKoin: KoinApplication? = null

internal fun startLibraryKoin(context: Context) {
    if (libraryKoin != null) return
    libraryKoin = koinApplication {
        androidContext(context)
        modules(
            netModule, databaseModule, sharedPrefsRepository, socketModule, storageModule,
            repositoryModule, mappersModule, filesModule, messagingModule, dorveNoModule, useCases,
            viewModelModule, utilsModule, notificationsModule, loggerModule, wardensModule,
        )
    }
}

internal fun koinInstance(): Koin =
    libraryKoin?.koin ?: throw IllegalStateException("SyneVik service is not started")
