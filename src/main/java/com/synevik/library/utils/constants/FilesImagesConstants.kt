/*
 * Turns a stored image or file reference into a full URL, choosing the URL form by an integer
 * category. A blank reference gives null, and a reference that matches the direct image link
 * pattern is returned unchanged. Otherwise extractUuid looks for a UUID in the reference. If it
 * finds one, the result is built on UC_CDN with a path suffix that depends on the category; if
 * not, the reference is appended to a fixed prefix built from the cloudinary constants. Unknown
 * categories give null.
 */
package com.synevik.library.utils.constants

import java.util.regex.Matcher
import java.util.regex.Pattern

fun buildImageUrl(imgCategory: Int, url: String?, attachmentName: String?): String? {
    // Null and blank references return null here, before the category is checked, so the later
    // blank checks inside each branch cannot change the result.
    if (url.isNullOrBlank()) return null
    // A direct link to an image file is used as it is
    if (url.matches("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?".toRegex())) return url

    // Each branch tries the UUID form first and falls back to a cloudinary-based prefix; a
    // category outside 0 to 4 reaches else and yields null.
    return when (imgCategory) {
        IMAGE_TYPE_AVATAR -> {
            if (url.isNullOrBlank()) {
                null
            } else if (url.matches("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?".toRegex())) {
                url
            } else {
                var uuid = extractUuid(url)
                if (uuid != null)
                    UC_CDN + "/${uuid}/-/scale_crop/144x144/center/"
                else
                    "https://ucr.synevik.com/-/scale_crop/144x144/center/" + CDN_URL + url
            }
        }
        IMAGE_TYPE_GALLERY_PREVIEW -> {
            if (url.isNullOrBlank()) {
                null
            } else {
                var uuid = extractUuid(url)
                if (uuid != null)
                    UC_CDN + "/${uuid}/-/resize/x390/"
                else
                    "https://ucr.synevik.com/" + CDN_URL + url
            }
        }
        IMAGE_TYPE_CHAT_IMAGE -> {
            if (url.isNullOrBlank()) {
                null
            } else {
                var uuid = extractUuid(url)
                if (uuid != null)
                    UC_CDN + "/${uuid}/"
                else
                    "https://ucr.synevik.com/" + CDN_URL + url
            }
        }

        // Without a UUID, a chat file falls back to CDN_URL_RAW, the raw upload path, instead of
        // the image prefix used by the avatar, gallery and chat image branches.
        IMAGE_TYPE_CHAT_FILE -> {
            if (url.isNullOrBlank()) {
                null
            } else {
                var uuid = extractUuid(url)
                if (uuid != null)
                    UC_CDN + "/${uuid}/"
                else
                    CDN_URL_RAW + url
            }
        }

        IMAGE_TYPE_CHAT_GIF -> {
            if (url.isNullOrBlank()) {
                null
            } else {
                var uuid = extractUuid(url)
                if (uuid != null)
                    // attachmentName is used only in this branch; when it is null, the URL ends
                    // with "inline/yes/" and no name.
                    UC_CDN + "/${uuid}/-/inline/yes/${attachmentName ?: ""}"
                else
                    CDN_URL_RAW + url
            }
        }

        else -> null
    }
}


// Returns the first UUID found in the string, or null
fun extractUuid(s: String?): String? {
    // Null input gives null without running the matcher.
    if (null == s) return null
    // The pattern is compiled on every call and accepts only lowercase hex, so an uppercase UUID
    // is not found and callers take their non-UUID fallback.
    val uidPattern = Pattern.compile("([0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12})\\S*")

    val m: Matcher = uidPattern.matcher(s)
    return if (m.find()) {
        // Group 1 holds only the 36-character UUID; the trailing non-space characters matched by
        // \S* are dropped.
        m.group(1)
    } else null
}

private const val CDN_URL_RAW = "https://ucr.synevik.com/https://res.cloudinary.com/synevik/raw/upload/"

private const val CDN_URL = "https://res.cloudinary.com/synevik/"

private const val UC_CDN = "https://ucarecdn.com"

/**
 * These category codes are the values callers pass as imgCategory to buildImageUrl; any other
 * value returns null.
 */
private const val IMAGE_TYPE_CHAT_IMAGE = 2

private const val IMAGE_TYPE_CHAT_FILE = 3

private const val IMAGE_TYPE_CHAT_GIF = 4

private const val IMAGE_TYPE_AVATAR = 0

private const val IMAGE_TYPE_GALLERY_PREVIEW = 1
