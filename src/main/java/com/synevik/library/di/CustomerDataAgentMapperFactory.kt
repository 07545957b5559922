package com.synevik.library.di

import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.agent.CustomerDataAgentMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lookups still run, so a missing Android context or Repository definition makes this throw.
 */
internal val customerDataAgentMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        // Context and repository are resolved but not passed to the mapper.
        scope.androidContext()
        scope.get<Repository>()
        CustomerDataAgentMapper()
    }
