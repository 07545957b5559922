/*
 * Koin factory lambda that returns a new HcUrlWrapper and needs no dependencies from the scope.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.url.HcUrlWrapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UrlWrapperFactory: Scope.(parameters: ParametersHolder) -> HcUrlWrapper = {
    HcUrlWrapper()
}
