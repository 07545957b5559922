/*
 * Sends one text message through the view model's sender, first registering the device when no
 * user is stored. Any failure is logged and reported to the stored callback as
 * error_message_sending.
 */
package com.synevik.library.core

internal class SendMessageTask(
    private val model: SyneVikViewModel,
    private val clearData: Boolean,
    private val message: String
) {
    suspend fun run() {
        try {
            if (model.repository.customerRepository.user == null) {
                model.registerDeviceOrUpdate(null, callback = null)
            }

            var chatId = model.repository.customerRepository.lastChat
            // With clearData set, the last chat id is dropped, so the text goes out with a null
            // chat id.
            if (clearData) {
                chatId = null
            }
            model.messagesSender.sendText(chatId, message)
        } catch (e: Exception) {
            model.logger.logError(
                "sendMessage",
                e
            )
            model.callbackRef?.get()?.onError("error_message_sending")
        }
    }
}
