/*
 * Maps a list of DAgent entries to HcUserModel objects in the same order, using one
 * UserModelDAgentMapper for the whole list.
 */
package com.synevik.library.repository.models.mappers.user_model

import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

internal class UserModelDAgentListMapper : Mapper<List<DAgent>, List<HcUserModel>> {

    override suspend fun invoke(data: List<DAgent>): List<HcUserModel> {
        val mapper = UserModelDAgentMapper()
        return data.map {
            mapper.invoke(it)
        }
    }
}
