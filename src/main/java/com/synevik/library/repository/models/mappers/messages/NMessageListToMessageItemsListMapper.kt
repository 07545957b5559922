/*
 * Converts a list of remote messages into one MessagesDataBundle. Each message goes through the
 * item mapper, and any that throw are printed and skipped. Rating markers are then read from the
 * mapped list, and every "request_rating" message is removed before the bundle is returned.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagesDataBundle
import com.synevik.library.utils.Mapper

internal class NMessageListToMessageItemsListMapper(
    private val messageItemMapper: NMessageToMessageItemMapper,
) : Mapper<List<NMessage>, MessagesDataBundle> {

    override suspend fun map(list: List<NMessage>): MessagesDataBundle {

        val messages = arrayListOf<MessageModel>()

        for (n in list) {
            try {
                // A failure drops only that message, so the output can be shorter than the input.
                val message = messageItemMapper.parse(n)
                messages.add(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val requestRatingIndex = messages.indexOfFirst { it.text == "request_rating" }
        val setRatingIndex = messages.indexOfFirst { it.text == "set_rating" }
        val rating = messages.getOrNull(requestRatingIndex)?.tech?.rating

        val data = messages.toMutableList()
        data.removeAll { it.text == "request_rating" }
        // totalCount comes from the first "request_rating" message's tech rating, or is 3 when
        // that message or its rating is missing. hasMore is true only when a "request_rating"
        // exists and no "set_rating" does.
        return MessagesDataBundle(
            totalCount = rating ?: 3,
            messages = data,
            hasMore = if (requestRatingIndex >= 0 && setRatingIndex < 0) true else false
        )
    }

}
