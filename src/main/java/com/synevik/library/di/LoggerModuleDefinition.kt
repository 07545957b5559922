/*
 * Registers HcLogger as a Koin single, so the logger that LoggerDefinition creates on first
 * request is reused by every later lookup in that container.
 */
package com.synevik.library.di

import com.synevik.library.utils.logger.HcLogger
import org.koin.core.module.Module

internal class LoggerModuleDefinition {
    fun defineBeans(module: Module) {
        module.single<HcLogger>(definition = LoggerDefinition.instance)
    }

    companion object {
        val instance: LoggerModuleDefinition = LoggerModuleDefinition()
    }
}
