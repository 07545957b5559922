/*
 * Builds an ACTION_SEND intent with optional text and a stream URI, wraps it in a titled chooser
 * and starts it from any Context.
 */
package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.synevik.library.R

internal fun Context.shareContent(
    uri: Uri? = null,
    text: String? = null,
    mimeType: String = "file/*"
) {

    val share = Intent(Intent.ACTION_SEND)
    // NEW_TASK lets a non-Activity context start it, and the read grant lets the receiving app
    // open the shared URI.
    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.type = mimeType

    if (text != null) {
        share.putExtra(Intent.EXTRA_TEXT, text)
    }

    uri?.let { imagePath ->
        Uri.parse(imagePath.toString())?.let {
            share.putExtra(Intent.EXTRA_STREAM, it)
        }
    }

    val chooserTitle = getString(R.string.hc_share)
    val chooseIntent = Intent.createChooser(share, chooserTitle)
    chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // If no app handles the share intent, nothing starts and no error is raised.
    if (share.resolveActivity(packageManager) != null) {
        startActivity(chooseIntent)
    }
}
