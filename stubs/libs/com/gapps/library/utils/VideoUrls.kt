// Stand-in for the video-preview library (com.gapps.library), which no registry serves: finds the
// first video link (YouTube or Vimeo) in a text.
package com.gapps.library.utils

private val VIDEO_LINK = Regex("https?://(?:www\\.|m\\.)?(?:youtube\\.com/watch\\?v=|youtu\\.be/|vimeo\\.com/)[\\w-]+\\S*")

fun String?.findVideoUrl(): String? = this?.let { VIDEO_LINK.find(it)?.value }

/** Whether the whole text is a video link this library can preview. */
fun String.isVideoUrl(): Boolean = VIDEO_LINK.matches(this)
