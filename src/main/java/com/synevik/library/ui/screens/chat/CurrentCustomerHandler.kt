/*
 * For an anonymous customer, adds the operator's id to the typing handler's excluded user ids.
 */
package com.synevik.library.ui.screens.chat

internal class CurrentCustomerHandler(private val receiver: HcChatFragment): Function1<Boolean, Unit> {
    fun onCurrentCustomerUpdated(isAnonymous: Boolean)  {
        if (isAnonymous) {
            // A missing operator adds 0; a missing typing handler skips the call.
            receiver.typingHandler?.excludedUserIds?.addAll(listOf(receiver.viewModel.operator?.id ?: 0))
        }
    }
    
    override fun invoke(p1: Boolean)  = onCurrentCustomerUpdated(p1)
}
