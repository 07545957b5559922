package com.synevik.library.repository.models.mappers.dorveno

import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettingItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.utils.Mapper

/**
 * The fields of a pre-chat form as its adapter shows them. An unknown type is an input.
 */
internal class DorveNoDataListMapper : Mapper<List<NDorveNoSettingItem>, List<DorveNoItem>> {
    override suspend fun map(from: List<NDorveNoSettingItem>): List<DorveNoItem> = from.map { item ->
        DorveNoItem().apply {
            type = DorveNoItem.Type.entries.firstOrNull { it.name.lowercase() == item.type } ?: DorveNoItem.Type.INPUT
            key = item.id.orEmpty()
            title = item.label
            placeholder = item.placeholder
        }
    }
}
