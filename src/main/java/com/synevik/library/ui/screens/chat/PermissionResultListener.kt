/*
 * Handles the result of a multi-permission request by ignoring the result map and checking storage
 * permissions on the context again. If they are granted, it hides the keyboard and posts
 * ChatDelayedRunnable with OPEN_BOTTOM_MENU after 250 ms; otherwise it shows the permissions
 * dialog.
 */
package com.synevik.library.ui.screens.chat

import android.os.Handler
import androidx.activity.result.ActivityResultCallback
import com.synevik.library.utils.extensions.hasStoragePermissions
import com.synevik.library.utils.extensions.hideKeyboard

class PermissionResultListener(private val fragment: HcChatFragment) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val context = fragment.context
        if (context != null && context.hasStoragePermissions()
        ) {
            fragment.context?.let { it.hideKeyboard() }
            Handler().postDelayed(
                ChatDelayedRunnable(
                    fragment,
                    ChatDelayedRunnable.OPEN_BOTTOM_MENU
                ), 250
            )
        } else {
            fragment.showPermissionsDialog()
        }
    }
}
