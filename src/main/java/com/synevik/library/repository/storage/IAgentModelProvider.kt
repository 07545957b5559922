package com.synevik.library.repository.storage

import com.synevik.library.ui.models.chat.HcUserModel

/** Looks up the agents of the application and the current customer. */
interface IAgentModelProvider {
    fun getCustomerCount(): Int?

    fun getUserAt(index: Int): HcUserModel
}
