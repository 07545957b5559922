/*
 * Declares a Mapper from Int to HcUserModel, adding no members.
 */
package com.synevik.library.repository.models.mappers.agent

import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

class CustomerDataAgentMapper : Mapper<Int, HcUserModel>
