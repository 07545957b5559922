/*
 * Produces a new default HcUserModel for each DAgent it is given, without reading any of the
 * DAgent's fields.
 */
package com.synevik.library.repository.models.mappers.user_model

import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

internal class UserModelDAgentMapper : Mapper<DAgent, HcUserModel> {

    override suspend fun invoke(dAgent: DAgent) = HcUserModel()
}
