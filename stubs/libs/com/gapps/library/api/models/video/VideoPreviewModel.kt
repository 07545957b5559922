// Stand-in for the video-preview library (com.gapps.library), which no registry serves: what is
// known of a video behind a link.
package com.gapps.library.api.models.video

class VideoPreviewModel(
    val url: String?,
    val videoTitle: String?,
    val thumbnailUrl: String?,
    val videoId: String?,
    val linkToPlay: String?,
    val width: Int,
    val height: Int,
)
