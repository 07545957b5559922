/*
 * Assembles the RemoteRepository from four API clients, each picked by its Koin string qualifier:
 * two HcApi instances for "device" and "organization", a KbApi for "kb" and a BotApi for
 * "gateway".
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object RemoteRepositoryFactory : (Scope, ParametersHolder) -> RemoteRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteRepository {
        // Qualifiers are needed because both HcApi arguments share a type, and swapping those two
        // lines would pass the wrong client with no compile error.
        return NetModuleDefinition.createRemoteRepository(
            scope.get<HcApi>(StringQualifier("device")),
            scope.get<HcApi>(StringQualifier("organization")),
            scope.get<KbApi>(StringQualifier("kb")),
            scope.get<BotApi>(StringQualifier("gateway"))
        )
    }
}
