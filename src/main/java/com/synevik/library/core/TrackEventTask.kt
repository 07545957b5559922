package com.synevik.library.core

internal class TrackEventTask(
    private val model: SyneVikViewModel,
    private val eventName: String,
    private val properties: Map<String, Any?>,
    private val callback: Callback<Any>?
) {
    suspend fun run() {
        try {
            val customerId = model.repository.customerRepository.userModelId
            // The stored customer model id is sent as it is; an absent or non-numeric id fails
            // here and is reported.
            val event = model.repository.remoteRepository.sendCustomerEvent(customerId!!.toInt(), eventName, properties.filterValues { it != null } as Map<String, Any>)
            callback?.onSuccess(event)
        } catch (e: Exception) {
            // The error is printed and reported, with a fallback text when the exception has no
            // message.
            e.printStackTrace()
            callback?.onError(
                e.localizedMessage?: "Can\'t track event. Something went wrong."
            )
        }
    }
}
