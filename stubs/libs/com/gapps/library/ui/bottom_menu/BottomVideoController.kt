// Stand-in for the video-preview library (com.gapps.library), which no registry serves: a bottom
// sheet naming the video, with a button that hands its link to the app.
package com.gapps.library.ui.bottom_menu

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomVideoController(private val builder: Builder) {

    /**
     * This sheet holds only the title and an OK button that passes linkToPlay (or url) to
     * onUrlClick, while the library's sheet plays the video; size, videoId and summaryTextColor go
     * unused here.
     */
    fun show() {
        val context = builder.context ?: return
        val dialog = BottomSheetDialog(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(builder.backgroundColor)
            addView(TextView(context).apply {
                text = builder.title ?: builder.url
                setTextColor(builder.textColor)
            })
            builder.progressView?.let { addView(it) }
            addView(Button(context).apply {
                text = context.getString(android.R.string.ok)
                setTextColor(builder.buttonTextColor)
                setOnClickListener {
                    builder.onUrlClick?.invoke(builder.linkToPlay ?: builder.url)
                    dialog.dismiss()
                }
            })
        }
        dialog.setContentView(content)
        dialog.setOnDismissListener { isShowing = false }
        isShowing = true
        dialog.show()
    }

    class Builder(val context: Context?) {
        var url: String? = null
        var title: String? = null
        var videoId: String? = null
        var linkToPlay: String? = null
        var size: Pair<Float, Float>? = null
        var textColor: Int = Color.BLACK
        var summaryTextColor: Int = Color.DKGRAY
        var buttonTextColor: Int = Color.BLACK
        var backgroundColor: Int = Color.WHITE
        var progressView: View? = null
        var onUrlClick: ((String?) -> Unit)? = null
    }

    companion object {
        /** A sheet is on screen; a second one is not opened. */
        var isShowing: Boolean = false
    }
}
