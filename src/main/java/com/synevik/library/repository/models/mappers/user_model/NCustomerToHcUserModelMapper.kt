/*
 * Builds an HcUserModel from an NCustomer by copying its identity, contact, location and status
 * fields, and derives initials and a display color along the way. The suspend invoke only
 * delegates to the companion function, so code that does not suspend can call toHcUserModel
 * directly.
 */
package com.synevik.library.repository.models.mappers.user_model

import android.graphics.Color
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.chat.LocationData
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.extensions.getInitials

class NCustomerToHcUserModelMapper : Mapper<NCustomer, HcUserModel> {

    override suspend operator fun invoke(data: NCustomer): HcUserModel = toHcUserModel(data)

    companion object {
        fun toHcUserModel(customer: NCustomer) = HcUserModel().apply {
            id = customer.id
            deviceId = customer.deviceId
            name = customer.name
            generatedName = customer.generatedName
            telegramUsername = customer.telegramUsername
            telegramBotUsername = customer.telegramBotUsername
            // Reads this.name, so this line must stay after name is assigned.
            initials = this.name.getInitials()

            this.countryCode = customer.countryCode
            this.country = customer.country
            this.city = customer.city
            // A missing color string, or one that Color.parseColor rejects, falls back to
            // HcUserModel.defaultColor(id), which relies on id being set above.
            this.color = customer.color?.runCatching {
                Color.parseColor(this)
            }?.getOrNull() ?: kotlin.run {
                HcUserModel.defaultColor(id)
            }
            email = customer.email
            isUnsubscribed = customer.isUnsubscribed
            isBlocked = customer.isBlocked
            hasChats = customer.hasChats ?: false
            lastOpenedChatId = customer.lastOpenedChatId

            // Built from countryCode, country and city, which are copied above, so this assignment
            // must come after them.
            location = LocationData(
                code = countryCode,
                country = country,
                city = city
            )
        }
    }
}
