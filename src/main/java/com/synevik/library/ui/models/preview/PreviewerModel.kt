/*
 * Describes a previewable item (title, size, video flag and its location as url, path, Uri or
 * SUri) and is Parcelable, so it can be written to a Parcel. The nested Builder collects the same
 * fields plus extras, but lets a url in only through setUrl, which filters each candidate.
 */
package com.synevik.library.ui.models.preview

import android.net.Uri
import android.os.Parcelable
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.Parcelize

@Parcelize
internal class PreviewerModel(
    val title: String?,
    val size: Long,
    val isVideo: Boolean,
    val url: String?,
    val path: String?,
    val uri: Uri?,
    val sUri: SUri?
) : Parcelable {
    class Builder {
        var title: String = ""
        var size: Long = 0
        var isVideo = false
        private var url: String? = null
        var uri: Uri? = null
        var sUri: SUri? = null
        var date: Long = 0
        var isDownloadable = false
        var fallbackUri: Uri? = null

        /** The first acceptable url added; later ones are kept only while none was accepted. */
        val urls: String? get() = url

        fun addUrl(url: String?) {
            // The first accepted url wins: once one is stored, later calls are ignored, unlike
            // setUrl, which can overwrite it.
            if (this.url == null) setUrl(url)
        }

        /**
         * Logs every candidate, including null. A null or non-matching value leaves the previous
         * url untouched; for example "/files/a.jpg" passes the path pattern, "example.com" passes
         * the web pattern, and "foo" fails both.
         */
        fun setUrl(url: String?) {
            SyneVikLogger.log("URLURL", "Supposed url: $url")
            if (url != null) {
                // Accepts either a local file path or a web address
                if (Regex("^\\/(\\w*\\/)*(.*)\\..*").matches(url) || Regex("(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-zA-Z0-9]+([\\-\\.]{1}[a-zA-Z0-9]+)*\\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\\/?\\S*)?").matches(url)) {
                    this.url = url
                }
            }
        }
    }

    companion object
}
