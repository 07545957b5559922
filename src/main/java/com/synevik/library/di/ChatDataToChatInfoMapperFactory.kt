/*
 * Supplies a Koin definition lambda that builds NChatDataToChatInfoMapper from three dependencies
 * looked up by type in the calling scope.
 */
package com.synevik.library.di

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new mapper and ignores the ParametersHolder; if any of the three types
 * has no definition in the scope, the matching get fails.
 */
internal val chatDataToChatInfoMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        NChatDataToChatInfoMapper(
            scope.get<DraftMessagesRepositoryI>(),
            scope.get<NMessageToMessageItemMapper>(),
            scope.get<NCustomerToHcUserModelMapper>()
        )
    }
