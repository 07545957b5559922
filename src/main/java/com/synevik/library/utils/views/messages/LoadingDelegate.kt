/*
 * Base class that tracks whether one file path is queued for upload and reports its state through
 * the abstract setLoading and onProgress hooks. subscribeByPath checks the UploadWarden's
 * collections. If the path is pending, it launches a coroutine in the owner's lifecycle scope that
 * filters the warden's progress flow to that path and hands each event to a
 * ProgressStateCollector. At most one subscription job is held at a time, and stopLoading turns
 * loading off and cancels it. Dependencies come from the library's own Koin instance.
 */
package com.synevik.library.utils.views.messages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class LoadingDelegate(val lifecycleOwner: LifecycleOwner) : KoinComponent {

    val uploadWardenLazy = inject<UploadWarden>()
    private val loggerLazy = inject<HcLogger>()

    var fileName: String? = null
    private var job: Job? = null

    var subscriptionTag: String? = ""

    /**
     * A null path only logs and leaves any current subscription running. A non-null path cancels
     * the previous job first, so events for the old path stop arriving.
     */
    fun subscribeByPath(path: String?, tag: String? = "") {
        if (path != null) {
            job?.cancel()
            job = null
            this.fileName = path
            this.subscriptionTag = tag
            val uploadWarden = uploadWardenLazy.value

            val isUpload =
                uploadWarden.uploadQueueKeys[path] != null ||
                        uploadWarden.pendingWorkKeys[path] != null ||
                        path in uploadWarden.subscriptionQueue

            loggerLazy.value.log("LoadingDelegate", "isUpload: $isUpload")

            setLoading(isUpload)
            if (isUpload) {
                job = lifecycleOwner.lifecycleScope.launch {
                    uploadWarden.progress
                        .filter { it.path == path }
                        .collect(ProgressStateCollector(path, this@LoadingDelegate))
                }
                setLoading(true)
            }
        } else {
            loggerLazy.value.log("LoadingDelegate", "Can't subscribe. The fileName is null")
        }
    }

    abstract fun setLoading(isLoading: Boolean)

    abstract fun onProgress(progress: Float)

    open fun onLoadFailed(retry: Boolean) {
        stopLoading()
    }

    fun stopLoading() {
        setLoading(false)
        job?.cancel()
        job = null
    }

    override fun getKoin(): Koin = koinInstance()
}
