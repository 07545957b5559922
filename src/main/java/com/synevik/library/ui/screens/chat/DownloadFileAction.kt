/*
 * Starts a file download through the fragment's downloader and routes completion back to the
 * fragment.
 */
package com.synevik.library.ui.screens.chat

import android.content.IntentFilter
import androidx.core.content.ContextCompat

internal class DownloadFileAction(
    private val fragment: HcChatFragment,
    private val url: String,
    private val fileName: String?,
    private val overwrite: Boolean
) : (() -> Unit) {

    override fun invoke() =
        startDownload()

    private fun startDownload() {
        fragment.downloader.apply {
            // The listener and the completion receiver are set up before the download starts, so
            // the completion broadcast can be handled.
            value.listener = fragment
            // Without a context the receiver is not registered, but the download is still
            // requested.
            value.context?.let { context ->
                ContextCompat.registerReceiver(
                    context,
                    value.onDownloadComplete,
                    IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
            value.download(
                url,
                fileName,
                overwrite
            )
        }
    }
}
