// Stand-in for the video-preview library (com.gapps.library), which no registry serves: builds a
// video's preview from its link alone (YouTube id and thumbnail), without asking any server.
package com.gapps.library.api

import android.content.Context
import com.gapps.library.api.models.video.VideoPreviewModel
import okhttp3.OkHttpClient

class VideoService private constructor(builder: Builder) {
    private val debug = builder.debug

    /**
     * Calls back at once with the link as title and a fixed 480×360 size, whereas the library
     * fetches the title and size from the video's host over the network.
     */
    fun loadVideoPreview(url: String?, callback: (VideoPreviewModel) -> Unit) {
        val id = url?.let { YOUTUBE_ID.find(it)?.groupValues?.get(1) }
        callback(
            VideoPreviewModel(
                url = url,
                videoTitle = url,
                thumbnailUrl = id?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" },
                videoId = id,
                linkToPlay = url,
                width = 480,
                height = 360,
            )
        )
    }

    class Builder {
        internal var context: Context? = null
        internal var client: OkHttpClient? = null
        internal var cacheVideos = false
        internal var debug = false

        fun setContext(context: Context) = apply { this.context = context }
        fun setClient(client: OkHttpClient) = apply { this.client = client }
        fun setCacheVideos(cache: Boolean) = apply { cacheVideos = cache }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun build() = VideoService(this)
    }

    private companion object {
        val YOUTUBE_ID = Regex("(?:v=|youtu\\.be/)([\\w-]{6,})")
    }
}
