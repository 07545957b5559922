/*
 * Styles the picker sheet's dialog once it is shown. It clears the background of the Material
 * sheet container and tints the navigation bar from a theme color. It then makes the container
 * wrap its content, and takes its width from a dimension resource when that value is positive. If
 * the container view is not found, none of these steps runs.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.R

internal class BottomSheetShowListener(private val sheet: MediaPickerBottomSheet) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // Attach this listener only to a BottomSheetDialog, because any other dialog type fails
        // this cast.
        val dialog = di as BottomSheetDialog

        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        dialog.window?.navigationBarColor = sheet.themeController.colorDelegate.getColor("messageArea.messageMenuBackgroundColor")

        bottomSheet.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            val screenWidth = sheet.requireContext().resources.getDimensionPixelSize(R.dimen.sideberMaxWidth)
            if (screenWidth > 0) {
                width = screenWidth
            }
        }
    }
}
