/*
 * Koin definition that builds an HcLoadDepartmentsUseCase from three dependencies resolved from
 * the scope, ignoring ParametersHolder.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcLoadDepartmentsUseCaseDefinition : (Scope, ParametersHolder) -> HcLoadDepartmentsUseCase {
    override fun invoke(_scope: Scope, _params: ParametersHolder): HcLoadDepartmentsUseCase {
        // Arguments follow constructor order: secure storage, remote source, then the in-memory
        // store. SecureRepository and InMemoryRepository resolve to the singles declared in
        // SharedPrefsRepositoryModule.
        return HcLoadDepartmentsUseCase(_scope.get<SecureRepository>(), _scope.get<RemoteRepository>(), _scope.get<InMemoryRepository>())
    }
}
