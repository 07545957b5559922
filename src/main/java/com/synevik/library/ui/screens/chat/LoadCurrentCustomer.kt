/*
 * Stores the current user as operator and reports through loadingLiveData whether one was found.
 */
package com.synevik.library.ui.screens.chat

import kotlinx.coroutines.launch

fun HcChatViewModel.loadCurrentCustomer() = launch {
    operator = repository.getCurrentUserModel()
    loadingLiveData.value = operator != null
}
