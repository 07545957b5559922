/*
 * Adds one SocketRepository singleton to a Koin module and hands construction to
 * SocketRepositoryDefinition, which resolves Gson and HcLogger and then calls
 * createSocketRepository here.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.module.Module

internal object SocketModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        single<SocketRepository>(definition = SocketRepositoryDefinition)
    }

    internal fun createSocketRepository(gson: Gson, logger: HcLogger): SocketRepository =
        SocketRepository(gson, logger)
}
