/*
 * Forwards the dismissal of the picker sheet's dialog to its listener, and does nothing when no
 * listener is set.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.DialogInterface

internal class BottomSheetDismissListener(private val sheet: MediaPickerBottomSheet) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        sheet.listener?.onPickerDismissed()
    }
}
