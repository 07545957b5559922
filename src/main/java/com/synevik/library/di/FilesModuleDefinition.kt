/*
 * Registers UploadWarden as a Koin singleton whose instance UploadDefinition builds on first
 * request.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.messages.UploadWarden
import org.koin.core.module.Module

internal class FilesModuleDefinition {
    fun defineBeans(module: Module) {
        module.single<UploadWarden>(definition = UploadDefinition.instance)
    }

    companion object {
        val instance: FilesModuleDefinition = FilesModuleDefinition()
    }
}
