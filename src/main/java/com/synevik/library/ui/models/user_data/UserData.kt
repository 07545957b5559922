/*
 * Wraps an optional device record; it is null when no device is held.
 */
package com.synevik.library.ui.models.user_data

import com.synevik.library.repository.models.remote.customer.NDeviceOut

class UserData(
    val device: NDeviceOut?
)
