/*
 * Registers UrlWrapperFactory as a Koin factory, so each lookup yields a new HcUrlWrapper.
 */
package com.synevik.library.di

import org.koin.core.module.Module

internal val defineUtilsModule: Module.() -> Unit = {
    factory { UrlWrapperFactory.invoke(this, it) }
}
