/*
 * Turns an NApplicationAgent into a fresh HcUserModel, copying only its avatar; every other field
 * keeps HcUserModel's defaults.
 */
package com.synevik.library.repository.models.mappers.user_model

import com.synevik.library.repository.models.remote.application.NApplicationAgent
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

internal class NApplicationAgentToHcUserModelMapper :
    Mapper<NApplicationAgent, HcUserModel> {

    override suspend fun invoke(data: NApplicationAgent): HcUserModel {
        return HcUserModel().apply {
            this.avatar = data.avatar
        }
    }
}
