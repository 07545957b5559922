/*
 * Builds the VideoService from the Android Context given by Koin's androidContext() and the
 * dependency registered under "video"; androidContext() throws if Koin was started without an
 * Android context.
 */
package com.synevik.library.di

import com.gapps.library.api.VideoService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object VideoServiceFactory : (Scope, ParametersHolder) -> VideoService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoService {
        return NetModuleDefinition.createVideoService(
            scope.androidContext(),
            scope.get(StringQualifier("video"))
        )
    }
}
