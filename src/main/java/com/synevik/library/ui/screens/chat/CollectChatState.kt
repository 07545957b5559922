/*
 * Collects chat view states into handleChatState while the fragment's view is started, cancelling
 * on stop and resuming on restart.
 */
package com.synevik.library.ui.screens.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectChatState(fragment: HcChatFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.viewState.collect(fragment::handleChatState)
    }
}
