/*
 * Uploads the files named in the worker's input data and reports one combined WorkManager result.
 * doWork turns every input value whose key contains "path" into an SUri, and startUpload runs
 * uploadUri for each one concurrently and then merges the per-file results. uploadUri checks the
 * FilesDao row for the URI string and skips files already uploaded with an unchanged size.
 * Otherwise it marks the row UPLOADING, reads the bytes, sends them as a multipart part with
 * progress reporting, and records UPLOADED or ERROR. Each progress update and each per-file result
 * carries "path", so observers can tell the files apart.
 */
package com.synevik.library.utils.upload_download

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.uri.SUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Collections

@SuppressLint("RestrictedApi")
internal class UploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Koin resolves these injected fields lazily through the container returned by getKoin.
     */
    private val remoteRepository: RemoteRepository by inject()
    private val filesDao: FilesDao by inject()
    private val logger: HcLogger by inject()

    override suspend fun doWork(): Result {
        val files = ArrayList<SUri>()
        // Keys are matched by substring, so "path0" and "path1" both become uploads. Each value is
        // converted with toString and parsed as a Uri.
        val values = Collections.unmodifiableMap(inputData.keyValueMap)
        for (entry in values.entries) {
            val key = entry.key
            if (key.contains("path")) {
                val value = entry.value.toString()
                files.add(SUri(appContext, Uri.parse(value)))
            }
        }
        return startUpload(files)
    }

    private suspend fun startUpload(files: List<SUri>): Result {
        return coroutineScope {
            // Start all uploads
            val deferreds = files.map { uri ->
                async { uploadUri(uri) }
            }

            // Wait for all uploads
            val results = deferreds.awaitAll()

            // Grab errors and paths from results
            val errors =
                results.filterIsInstance<Result.Failure>()
            val paths =
                results.filterIsInstance<Result.Success>()
                    .mapNotNull {
                        it.outputData.getString("path")
                    }

            // Construct error message
            val errorsMessage = errors.joinToString(
                separator = "\n - ",
                transform = { it.outputData.getString("message") ?: "" }
            )

            // The branch order matters. With zero input files, the first branch returns a failure
            // before errors.isEmpty() could report success. With 3 files and 3 failures, the first
            // branch is false because errors equals files, so the third branch lists every error.
            // With 3 files and 1 failure, the else branch returns success with 2 paths plus the
            // error list.
            when {
                // If the paths count is 0, then we failed to upload all files
                paths.isEmpty() && (files.isEmpty() || errors.size < files.size) -> {
                    Result.failure(
                        workDataOf("message" to "Failed to upload all files")
                    )
                }

                // If the errors count is 0, then we successfully uploaded all files
                errors.isEmpty() -> {
                    Result.success(
                        workDataOf("files" to paths.toTypedArray())
                    )
                }

                // If the errors count is equal to the files count, all uploads failed
                errors.size == files.size -> {
                    Result.failure(
                        workDataOf(
                            "message" to "Failed to upload all files\n - $errorsMessage",
                        )
                    )
                }

                // Partial success
                else -> {
                    Result.success(
                        workDataOf(
                            "files" to paths.toTypedArray(),
                            "message" to "Failed to upload some files\n - $errorsMessage"
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls tick with initialValue and then each lower value down to 0, waiting timeoutValue ms
     * after each call. An initialValue of 3 gives ticks 3, 2, 1, 0 and four delays. A negative
     * initialValue makes no calls.
     */
    private suspend fun countdown(
        initialValue: Int,
        timeoutValue: Long,
        tick: (Int) -> Unit,
    ) {
        var value = initialValue
        while (value >= 0) {
            tick(value)
            delay(timeoutValue)
            value--
        }
    }

    /**
     * Exceptions thrown inside the try become Failure results, so awaitAll receives them as values
     * and sibling uploads keep running. Exceptions from the DAO calls before the try propagate out
     * of coroutineScope instead.
     */
    private suspend fun uploadUri(
        uri: SUri
    ) = coroutineScope {
        val uriString = uri.uri.toString()
        val dbFile = filesDao.getByUri(uriString)
        // The upload is skipped only when a stored record was uploaded and its size matches the
        // current file. A size change forces a fresh upload of the same URI.
        if (dbFile != null && dbFile.status == DFile.Status.UPLOADED && dbFile.size == uri.size) {
            logger.log("HCLog", "File already uploaded: ${dbFile.url}")
            return@coroutineScope Result.success(
                workDataOf(
                    "originalFilename" to dbFile.name,
                    "url" to dbFile.url,
                    "format" to dbFile.type,
                    "cdnName" to dbFile.cdnName,
                    "size" to dbFile.size,
                    "mimeType" to dbFile.type,
                    "path" to uri.uri.toString()
                )
            )
        }

        // This status is set before any reading, so the catch block below can move the row to
        // ERROR if the read or upload fails.
        filesDao.updateStatus(uriString, DFile.Status.UPLOADING)

        try {
            val inputStream = appContext.contentResolver.openInputStream(uri.uri)
                ?: throw IllegalStateException("Can't read file")

            // The whole file is held in memory. The same array is passed to CountingRequestBody as
            // its content.
            val bytes = inputStream.use { it.readBytes() }

            // setProgress suspends but the callback does not, so each update is launched as a
            // child of this coroutineScope. The scope waits for those children before uploadUri
            // returns.
            val part = createFilePart(uri.name ?: "", uri.mimeType, bytes) { progress ->
                launch {
                    setProgress(workDataOf(
                        "progress" to progress * 100,
                        "path" to uriString
                    ))
                }
            }
            val response = remoteRepository.apiDevice.uploadFileAsync(part)

            // This reverses the URLEncoder step in createFilePart, for example turning "+" back
            // into a space. If decoding throws, the raw server value is kept.
            val originalFilename = withContext(Dispatchers.IO) {
                try {
                    URLDecoder.decode(response.originalFilename, "UTF-8")
                } catch (e: Exception) {
                    response.originalFilename
                }
            }
            // In this fresh-upload result, "format" comes from the response and "mimeType" from
            // the local file, whereas the skip path fills both from the stored type. "size" falls
            // back to 0 when the response has none.
            val result = workDataOf(
                "originalFilename" to originalFilename,
                "url" to response.url,
                "format" to response.format,
                "cdnName" to response.cdnName,
                "size" to (response.size ?: 0L),
                "mimeType" to uri.mimeType,
                "path" to uriString
            )
            // The row is read again because one may exist whose size did not match. That update
            // keeps the local name and type, stores the current file size, and takes the url and
            // cdnName from the response.
            val dFile = filesDao.getByUri(uriString)
            if (dFile != null) {
                filesDao.update(
                    file = DFile(
                        uri = dFile.uri,
                        name = dFile.name,
                        cdnName = response.cdnName ?: "",
                        size = uri.size,
                        url = response.url ?: "",
                        type = dFile.type,
                        status = DFile.Status.UPLOADED
                    )
                )
            } else {
                // A new row stores the size reported by the response. Because the skip check
                // compares the stored size with uri.size, a later run skips this file only if
                // those two sizes are equal.
                filesDao.insert(
                    DFile(
                        uri = uriString,
                        name = originalFilename ?: "",
                        cdnName = response.cdnName ?: "",
                        size = response.size ?: 0L,
                        url = response.url ?: "",
                        type = uri.mimeType,
                        status = DFile.Status.UPLOADED
                    )
                )
            }

            Result.success(
                result
            )
        } catch (e: Exception) {
            // The failure carries "path" so the caller can match it to its file. Its "message" may
            // be null when the exception has no localized message.
            logger.e("HCLog", "Upload error: ${e.localizedMessage}")
            e.printStackTrace()
            filesDao.updateStatus(uriString, DFile.Status.ERROR)
            Result.failure(
                workDataOf(
                    "path" to uriString,
                    "message" to e.localizedMessage
                )
            )
        }
    }

    private fun createFilePart(
        filename: String,
        mimeType: String,
        bytes: ByteArray,
        progressCallback: (percent: Float) -> Unit
    ): MultipartBody.Part {
        // URLEncoder encodes spaces as "+" and escapes non-ASCII characters as UTF-8 percent
        // sequences. A null SUri name arrives here as an empty string.
        val encodedFilename = URLEncoder.encode(filename, "utf-8")
        // A MIME string that cannot be parsed yields null, and the body is then sent without a
        // content type.
        val mediaType = mimeType.toMediaTypeOrNull()
        val requestBody = bytes.toRequestBody(mediaType)
        val countingRequestBody = CountingRequestBody(
            content = bytes,
            source = requestBody,
        ) {
            // The lambda's receiver is the progress value supplied by CountingRequestBody. It is
            // logged as a float and forwarded unchanged, and the scaling by 100 happens in
            // uploadUri.
            val progress = this.toFloat()
            logger.log("WRITE_PROGRESS", "progress: $progress")
            progressCallback(progress)
        }
        // The part is sent under the form field name "file" with the encoded filename.
        return MultipartBody.Part.createFormData(
            name = "file",
            filename = encodedFilename,
            body = countingRequestBody
        )
    }

    /**
     * This override makes every inject() in this class resolve from the container returned by
     * koinInstance().
     */
    override fun getKoin(): Koin = koinInstance()
}
