/*
 * Sends a customer event, wrapping attributes as data, an array holding one map with an
 * "attributes" entry.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.sendCustomerEvent(
    customerId: Int,
    attributes: HashMap<String, Any>
) = apiDevice.customerEventAsync(customerId, params = hashMapOf("data" to arrayOf(hashMapOf("attributes" to attributes))))
