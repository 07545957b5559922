/*
 * Koin definition that builds an HcMessagesPageUseCase from the RemoteRepository and an
 * NMessageToMessageItemMapper, both taken from the resolving scope; ParametersHolder is ignored
 * and neither lookup uses a qualifier.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcMessagesPageUseCaseDefinition : (Scope, ParametersHolder) -> HcMessagesPageUseCase {
    override fun invoke(_scope: Scope, _params: ParametersHolder): HcMessagesPageUseCase {
        return HcMessagesPageUseCase(_scope.get<RemoteRepository>(), _scope.get<NMessageToMessageItemMapper>())
    }
}
