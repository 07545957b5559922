/*
 * Wraps an OkHttp request body whose bytes are written from an in-memory array in 2048-byte
 * chunks. After each chunk is read, the running percentage is posted to the main thread. Length
 * and media type come from the wrapped body.
 */
package com.synevik.library.utils.upload_download

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

internal class CountingRequestBody(
    private val content: ByteArray,
    private val source: RequestBody,
    private val progressListener: Long.() -> Unit
): RequestBody() {

    /**
     * An IOException is logged and turned into -1, OkHttp's value for an unknown length.
     */
    override fun contentLength() = try {
        source.contentLength()
    } catch (e: IOException) {
        e.printStackTrace()
        -1L
    }

    override fun contentType(): MediaType? = source.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        Log.d("CountingRequestBody", "writeTo")
        val total = content.size.toLong()
        val buffer = ByteArray(2048)
        var uploaded = 0L
        content.inputStream().use {
            val handler = Handler(Looper.getMainLooper())
            while (true) {
                val read = it.read(buffer)
                if (read == -1) break
                // reports the upload progress in percent on the main thread
                uploaded += read
                // Multiplies before dividing so integer division keeps precision: 5000 bytes
                // report 40, 81, then 100. Empty content breaks out before this line, so it never
                // divides by zero.
                val percent = 100 * uploaded / total
                handler.post { progressListener(percent) }
                sink.write(buffer, 0, read)
            }
        }
    }
}
