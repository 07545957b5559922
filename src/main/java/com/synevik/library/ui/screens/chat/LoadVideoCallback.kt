/*
 * Wraps a lambda so each loaded video preview is passed to it unchanged.
 */
package com.synevik.library.ui.screens.chat

import com.gapps.library.api.models.video.VideoPreviewModel

class LoadVideoCallback(private val callback: (VideoPreviewModel) -> Unit) {
    fun onVideoPreviewLoaded(videoPreview: VideoPreviewModel) {
        callback(videoPreview)
    }
}
