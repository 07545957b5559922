/*
 * Declares an open internal mapper type from SChatChanged socket events to ChatData that adds no
 * members.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.Mapper

internal open class SChatChangedToChatInfoMapper : Mapper<SChatChanged, ChatData>
