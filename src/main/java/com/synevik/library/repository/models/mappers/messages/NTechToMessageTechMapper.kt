/*
 * Declares a Mapper from nullable NTechData to a nullable MessageModel.Tech.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

class NTechToMessageTechMapper : Mapper<NTechData?, MessageModel.Tech?>
