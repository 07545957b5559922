/*
 * Shows a toast confirming a copy when invoked; requireContext throws if the fragment is not
 * attached to a context.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.extensions.showToast

import com.synevik.library.R

internal class CopyTextAction(
    private val fragment: HcChatFragment
) : (() -> Unit) {

    override fun invoke() =
        showCopyToast()

    private fun showCopyToast() =
        fragment.requireContext().showToast(textRes = R.string.hc_dialog_copy_success)
}
