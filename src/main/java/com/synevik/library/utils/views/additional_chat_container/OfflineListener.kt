package com.synevik.library.utils.views.additional_chat_container

/**
 * Told when the offline notice was swiped away.
 */
fun interface OfflineListener {
    fun onDismissed()
}
