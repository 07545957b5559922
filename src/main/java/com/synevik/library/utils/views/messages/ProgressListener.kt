package com.synevik.library.utils.views.messages

/**
 * A message part that shows the upload or download of its file.
 */
interface ProgressListener {
    fun setLoading(loading: Boolean)
}
