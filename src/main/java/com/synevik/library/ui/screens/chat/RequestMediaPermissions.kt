/*
 * Launches the fragment's permission launcher with the set from getMediaPermissions; as a
 * Function0 it can be passed as a no-argument callback.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.extensions.getMediaPermissions

internal class RequestMediaPermissions(private val fragment: HcChatFragment): Function0<Unit> {
    fun requestSdkPermissions()  {
        fragment.permissionLauncher.launch(getMediaPermissions())
    }
    
    override fun invoke()  = requestSdkPermissions()
}
