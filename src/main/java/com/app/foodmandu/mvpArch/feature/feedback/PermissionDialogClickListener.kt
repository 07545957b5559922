/*
 * Dialog button handler that opens the app's settings screen through PermissionUtil.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.content.DialogInterface
import com.app.foodmandu.util.PermissionUtil

class PermissionDialogClickListener(private val fragment: SendFeedbackFragment, private val kind: Int) : DialogInterface.OnClickListener
{
    override fun onClick(di: DialogInterface, i: Int)
    {
        // All three branches, DIALOG_CAMERA_PER, DIALOG_STORAGE_PER and any other kind, do the
        // same, and the button index i is never read.
        when (kind)
        {
            DIALOG_CAMERA_PER -> fragment.requireActivity().run { PermissionUtil.openAppSettings(this) }
            DIALOG_STORAGE_PER -> fragment.requireActivity().run { PermissionUtil.openAppSettings(this) }
            else ->fragment.requireActivity().run { PermissionUtil.openAppSettings(this) }
        }
    }

    companion object
    {
        const val DIALOG_CAMERA_PER = 0
        const val DIALOG_STORAGE_PER = 1
    }

}
