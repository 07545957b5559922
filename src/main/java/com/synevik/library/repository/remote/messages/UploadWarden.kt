/*
 * Uploads attachment files through WorkManager and lets several messages share one upload of the
 * same file. upload first joins a request already running for one of the files, then enqueues one
 * UploadWorker request for the files not yet queued, and each step suspends until its request
 * ends. Shared sets map each path to its work id and to the message cids using it. forgetPath
 * clears a path once its work ends or is cancelled for its last message. Progress, success and
 * failure of each path are published on progress.
 */
package com.synevik.library.repository.remote.messages

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.synevik.library.utils.extensions.FileUploadException
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.UploadWorker
import com.synevik.library.utils.uri.SUri
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class UploadWarden(private val context: Context, private val logger: HcLogger) {

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the value, and
     * states emitted while nobody collects are lost.
     */
    private val mutableProgress = MutableSharedFlow<FileDownloadProgressState>()
    val progress = mutableProgress.asSharedFlow()

    // Work request id for each file path being uploaded
    val uploadQueueKeys = ConcurrentHashMap<String, UUID>()

    val pendingWorkKeys = ConcurrentHashMap<String, UUID>()

    // Pairs of message cid and file path attached to that message
    private val pathMessagesRelation = CopyOnWriteArraySet<Pair<String, String>>()

    val subscriptionQueue = CopyOnWriteArraySet<String>()

    /**
     * Returns the paths reported by the finished works: first those of a joined work, then those
     * of a newly enqueued one. For example, files a and b where a is already queued gives a's work
     * output, then b's. A failed or cancelled work resumes with FileUploadException, which is
     * thrown from here. Must run on the main thread, since observing LiveData requires it.
     */
    suspend fun upload(
        lifecycleOwner: MessagesSender,
        files: List<SUri>,
        cid: String
    ): List<String> {
        val result = arrayListOf<String>()

        subscribeOnUploading(files, cid, lifecycleOwner, result)
        // Starts only after any joined work has finished, because subscribeOnUploading suspends
        // until then.
        uploadFiles(files, cid, lifecycleOwner, result)
        return result
    }

    private suspend fun subscribeOnUploading(
        files: List<SUri>,
        cid: String,
        lifecycleOwner: MessagesSender,
        result: ArrayList<String>
    ) {
        // Join an already running upload if any of the files is queued
        val queueKey = files.firstNotNullOfOrNull { uploadQueueKeys[it.uri.toString()] } ?: return
        // Only the first running work found is joined, and each file already mapped to that same
        // work id gets a relation to cid.
        files.filter { uploadQueueKeys[it.uri.toString()] == queueKey }.forEach { suri ->
            val pathKey = suri.uri.toString()
            // Only files already queued under the joined work are attached here; the rest are
            // enqueued by uploadFiles.
            uploadQueueKeys[pathKey] = queueKey
            pathMessagesRelation.add(Pair(cid, pathKey))
            subscriptionQueue.remove(pathKey)
        }

        // The list it resumes with is the work's whole files output, which can include paths
        // attached by other messages.
        suspendCancellableCoroutine<List<String>> { cont ->
            observeWork(queueKey, lifecycleOwner, cont)
        }.let {
            result.addAll(it)
        }
    }

    /**
     * Detaches message cid from uriPath. The work is cancelled and the path forgotten only when no
     * more than one relation names the path. For example, two messages sharing a file leave the
     * upload running for the other one. Cancelling stops the whole request, including any other
     * paths it was enqueued with.
     */
    fun cancelUpload(lifecycleOwner: LifecycleOwner, uriPath: String, cid: String) {
        lifecycleOwner.lifecycleScope.launch {
            val hasRelations = pathMessagesRelation
                .count { (_, path) -> path == uriPath } > 1
            val workUid = uploadQueueKeys[uriPath]
            // Unknown paths log and return without emitting a cancelled state.
            if (workUid == null) {
                logger.log("HCMessagesSender", "Upload worker not found")
                return@launch
            } else if (!hasRelations) {
                WorkManagerImpl
                    .getInstance(context)
                    .cancelWorkById(workUid)
                forgetPath(uriPath)
            }

            // Emitted whether or not the work was cancelled, and it carries cid, unlike the
            // failure states from onWorkInfoChanged.
            mutableProgress.emit(
                FileDownloadProgressState.FailedLoad(
                    uriPath = uriPath,
                    cid = cid,
                    cancelled = true
                )
            )
            pathMessagesRelation.remove(Pair(cid, uriPath))
            logState()
        }
    }

    private suspend fun uploadFiles(
        files: List<SUri>,
        cid: String,
        lifecycleOwner: LifecycleOwner,
        result: MutableList<String>
    ) {
        // Files already mapped to a work are left to subscribeOnUploading.
        val filesForUpload = files.filter { uploadQueueKeys[it.uri.toString()] == null }
        if (filesForUpload.isEmpty()) {
            return
        }

        // Files map to input keys by index, so [a, b] becomes path0=a and path1=b.
        suspendCancellableCoroutine<List<String>> { cont ->
            val pathData = filesForUpload.mapIndexed { index, suri ->
                "path$index" to suri.uri.toString()
            }.toMap()

            val work = OneTimeWorkRequest.Builder(UploadWorker::class.java)
                .setInputData(Data(pathData))
                .build()

            WorkManagerImpl
                .getInstance(context)
                .beginWith(listOf(work))
                .enqueue()

            observeWork(work.id, lifecycleOwner, cont)

            filesForUpload.forEach { suri ->
                val pathKey = suri.uri.toString()
                // From here on, a later upload or cancelUpload for the same path finds this work
                // id.
                uploadQueueKeys[pathKey] = work.id
                pathMessagesRelation.add(Pair(cid, pathKey))
                subscriptionQueue.remove(pathKey)
            }
        }.let { filesJoined ->
            result.addAll(filesJoined)
        }
    }

    /** Hands each state of the work [id] to onWorkInfoChanged until [cont] has its answer. */
    private fun observeWork(id: UUID, lifecycleOwner: LifecycleOwner, cont: CancellableContinuation<List<String>>) {
        val liveData = WorkManagerImpl.getInstance(context).getWorkInfoByIdLiveData(id)
        liveData.observe(lifecycleOwner, object : Observer<WorkInfo?> {
            override fun onChanged(value: WorkInfo?) {
                // Once onWorkInfoChanged has resumed cont, or the waiting coroutine was cancelled,
                // cont is inactive and the observer detaches itself.
                onWorkInfoChanged(lifecycleOwner, cont, value!!)
                if (!cont.isActive) liveData.removeObserver(this)
            }
        })
    }

    private fun onWorkInfoChanged(
        lifecycleOwner: LifecycleOwner,
        cont: CancellableContinuation<List<String>>,
        info: WorkInfo
    ) {
        // A non-empty output map is what marks success below, since states before a finished one
        // carry no output data.
        val outs = info.outputData.keyValueMap
        val files = info
            .outputData
            .getStringArray("files")
            ?.asList()

        // Failed load
        if (info.state == WorkInfo.State.FAILED) {
            // cid is null here, so the state names only the path, not a message.
            files?.forEach { path ->
                lifecycleOwner.lifecycleScope.launch {
                    mutableProgress.emit(
                        FileDownloadProgressState.FailedLoad(
                            uriPath = path,
                            cid = null,
                            cancelled = false
                        )
                    )
                }
                // Clearing the path lets a later upload of the same file enqueue a new work
                // instead of joining this one.
                forgetPath(path)
            }
            val failedResult = Result.failure<List<String>>(FileUploadException("error_open_file"))
            if (cont.isActive) cont.resumeWith(failedResult)
            return
        }

        // Cancelled load: a FileUploadException, so the sender drops the message and sends no file
        if (info.state == WorkInfo.State.CANCELLED) {
            // Emits nothing and leaves the path's entries alone; the waiting upload call throws
            // instead, and cancelUpload handles the emit and cleanup.
            if (cont.isActive) cont.resumeWith(Result.failure(FileUploadException("upload_cancelled")))
            return
        }

        // Progress
        if (outs.isEmpty()) {
            lifecycleOwner.lifecycleScope.launch {
                val path = info.progress.getString("path") ?: return@launch
                val progr = info.progress.getFloat("progress", 0f)
                mutableProgress.emit(
                    FileDownloadProgressState.ProgressUpload(
                        uriPath = path,
                        progress = progr
                    )
                )
                logger.log("HCMessagesSender", "Progress $path: $progr")
            }
        } else {
            // Successful load
            files?.forEach { path ->
                lifecycleOwner.lifecycleScope.launch {
                    mutableProgress.emit(
                        FileDownloadProgressState.SuccessLoad(
                            uriPath = path
                        )
                    )
                }
                forgetPath(path)
            }
            // A success without a files array resumes with an empty list.
            val successResult = Result.success(files ?: emptyList())
            if (cont.isActive) cont.resumeWith(successResult)
        }
    }

    private fun logState() {
        Log.d("UploadWarden", "uploadQueueKeys: $uploadQueueKeys")
        Log.d("UploadWarden", "pathMessagesRelation: $pathMessagesRelation")
        Log.d("UploadWarden", "subscriptionQueue: $subscriptionQueue")
    }

    /**
     * Called when a path's work fails or succeeds, or is cancelled with no other message using it;
     * afterwards the path counts as not queued.
     */
    private fun forgetPath(path: String) {
        uploadQueueKeys.remove(path)
        pathMessagesRelation
            .filter { (_, p) -> p == path }
            .let(pathMessagesRelation::removeAll)
        subscriptionQueue.remove(path)

        logState()
    }

    /**
     * path mirrors uriPath in each subclass except ProgressDownload, where it is always null.
     */
    sealed class FileDownloadProgressState(open val path: String?) {

        class ProgressUpload(
            val uriPath: String,
            val progress: Float
        ) : FileDownloadProgressState(uriPath) {
            override val path: String
                get() = uriPath
        }

        class ProgressDownload protected constructor() : FileDownloadProgressState(null) {
            override val path: String?
                get() = null
        }

        class SuccessLoad(
            val uriPath: String
        ) : FileDownloadProgressState(uriPath) {
            override val path: String
                get() = uriPath
        }

        class FailedLoad(
            val uriPath: String,
            val cid: String?,
            val cancelled: Boolean
        ) : FileDownloadProgressState(uriPath) {
            override val path: String
                get() = uriPath
        }
    }
}
