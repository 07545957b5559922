/*
 * Turns one remote setting item into a DorveNoItem for the pre-chat form. It works out the item
 * type once and uses it to decide which optional payloads to keep and whether the item is an
 * editable field. Select items keep their data, mapped entry by entry. Phone items keep their
 * country code list. The placeholder, value, pattern and filter fields are copied unchanged.
 */
package com.synevik.library.repository.models.mappers.dorveno

import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettingItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.utils.Mapper

class DorveNoDataMapper : Mapper<NDorveNoSettingItem, DorveNoItem> {

    override suspend fun map(item: NDorveNoSettingItem): DorveNoItem {
        val id = item.id
        val label = item.label

        // When the remote type is null, this type is null too and matches none of the checks
        // below, so the item gets no data, no country codes, and is neither enabled nor a field.
        val type = item.type?.asDorveNoItemType()
        val isSimpleInputType = type is SimpleText
                || type is Email
                || type is ButtonLike
                || type is PhoneType
                || type is UrlType

        // isField needs an input-like or select type and no preset value, so an Email item with a
        // value is enabled but not a field.
        return DorveNoItem(
            id = id,
            label = label,
            type = type,
            isRequired = item.isRequired ?: false,
            data = if (type is Select) {
                item.data?.map(::DorveNoSelectItem)
            } else {
                null
            },
            countryCodesList = if (type is PhoneType) {
                item.countryCodesList
            } else {
                null
            },
            placeholder = item.placeholder,
            value = item.value,
            pattern = item.pattern,
            excludedFilters = item.excludedFilters,
            filterErrorText = item.filterErrorText,
            isFieldEnabled = isSimpleInputType,
            isField = (isSimpleInputType || type is Select || type is PhoneType) &&
                    item.value == null
        )
    }
}
