/*
 * Bottom sheet callback for the chat tools sheet that shrinks and fades the drag handle as the
 * sheet slides, and clears the fragment's child back stack once the sheet is hidden.
 */
package com.synevik.library.ui.screens.chat

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.synevik.library.databinding.LayoutHcChatToolsBinding
import com.synevik.library.utils.extensions.clearBackStack
import com.synevik.library.utils.extensions.dpToPx

internal class ChatToolsSheetCallback(
    private val fragment: HcChatFragment,
    private val sheetBinding: LayoutHcChatToolsBinding
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {
        // Negative offsets occur between the collapsed and hidden states and are ignored. At
        // offset 0.25 the factor is 0.75, so the handle is three quarters of 4dp tall and 75%
        // opaque.
        if (slideOffset >= 0) {
            val progressOpposite = 1f.minus(slideOffset)
            with(sheetBinding.dragHandle) {
                layoutParams = layoutParams.apply {
                    height = bottomSheet
                        .context
                        .dpToPx(4f)
                        .times(progressOpposite)
                        .toInt()
                }
                this.alpha = progressOpposite
            }
        }
    }

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int
    ) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment
                .childFragmentManager
                .clearBackStack()
        }
    }
}
