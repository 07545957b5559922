/*
 * Registers a device by passing the given NDeviceOut to the product API.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.customer.NDeviceOut

suspend fun RemoteRepository.registerDevice(
    device: NDeviceOut
) = apiProduct.registerDeviceAsync(device)
