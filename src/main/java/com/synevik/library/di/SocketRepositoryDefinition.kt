/*
 * Koin definition for SocketRepository that resolves Gson and HcLogger from the scope, ignores
 * ParametersHolder, and delegates the build to SocketModule.createSocketRepository.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocketRepositoryDefinition : (Scope, ParametersHolder) -> SocketRepository {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SocketRepository {
        return SocketModule.createSocketRepository(_scope.get<Gson>(), _scope.get<HcLogger>())
    }
}
