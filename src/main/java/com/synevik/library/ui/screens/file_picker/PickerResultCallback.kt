/*
 * Turns an activity result into a picked file for the picker sheet. The kind given at construction
 * decides how the result is read. Kind 0 expects a Boolean, kind 1 an ActivityResult carrying a
 * data uri, and any other kind a nullable Uri. A found uri goes to the listener as an SUri and
 * then closes the sheet. Otherwise nothing happens and the sheet stays open.
 */
package com.synevik.library.ui.screens.file_picker

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.synevik.library.utils.uri.SUri

internal class PickerResultCallback(
    private val sheet: MediaPickerBottomSheet,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Photo taken into the pending uri
            0 -> {
                val ok = result as Boolean
                // pendingUri must be set before the launch, or the taken photo is ignored.
                val uri = sheet.pendingUri
                if (ok && uri != null) {
                    sheet.listener?.onFileSelected(SUri(sheet.requireContext(), uri))
                    sheet.closeSheet()
                }
            }
            // Result of a started activity
            1 -> {
                val res = result as ActivityResult
                if (res.resultCode != Activity.RESULT_OK) return
                val uri = res.data?.data ?: return
                sheet.listener?.onFileSelected(SUri(sheet.requireContext(), uri))
                sheet.closeSheet()
            }
            // Picked content uri
            else -> {
                val uri = result as Uri? ?: return
                sheet.listener?.onFileSelected(SUri(sheet.requireContext(), uri))
                sheet.closeSheet()
            }
        }
    }
}
