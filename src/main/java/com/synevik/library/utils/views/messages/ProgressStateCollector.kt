/*
 * Maps upload-warden progress events for one path onto a LoadingDelegate, acting as the collector
 * of the path-filtered progress flow. Success stops loading, download progress shows loading at
 * zero, and upload progress passes its value through.
 */
package com.synevik.library.utils.views.messages

import com.synevik.library.repository.remote.messages.UploadWarden
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateCollector(
    private val path: String,
    private val delegate: LoadingDelegate
) : FlowCollector<UploadWarden.FileDownloadProgressState> {
    override suspend fun emit(value: UploadWarden.FileDownloadProgressState) {
        when (value) {
            is UploadWarden.FileDownloadProgressState.SuccessLoad -> {
                delegate.stopLoading()
            }
            is UploadWarden.FileDownloadProgressState.FailedLoad -> {
                // A failure is handled when its cid equals this path or it wasn't cancelled.
                // onLoadFailed receives the cancelled flag, and loading is stopped again
                // afterwards.
                if ((value.cid == path) || !value.cancelled) {
                    delegate.onLoadFailed(value.cancelled)
                    delegate.stopLoading()
                }
            }
            is UploadWarden.FileDownloadProgressState.ProgressDownload -> {
                delegate.setLoading(true)
                delegate.onProgress(0f)
            }
            is UploadWarden.FileDownloadProgressState.ProgressUpload -> {
                delegate.setLoading(true)
                delegate.onProgress(value.progress)
            }
            else -> {
            }
        }
    }
}
