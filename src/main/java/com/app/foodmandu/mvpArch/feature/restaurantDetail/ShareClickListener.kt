/*
 * Shares the restaurant's share link as plain text through a system chooser, or shows a message
 * when no link exists.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import androidx.core.app.ShareCompat
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util

internal class ShareClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        // A null restaurant counts as a missing link.
        if (activity.restaurant?.sharelink.isNullOrEmpty()) {
            Util.showMessage(activity, activity.getString(R.string.link_missing))
        } else {
            val builder = ShareCompat.IntentBuilder(activity)
            val intent = builder.intent
            intent.type = "text/plain"
            builder.setChooserTitle("DishDash")
            intent.putExtra(Intent.EXTRA_TEXT, activity.restaurant?.sharelink as CharSequence?)
            intent.action = Intent.ACTION_SEND
            // The stream extra, clip data and read-URI grant are cleared, so only the text is sent
            // and no file access is handed over.
            intent.removeExtra(Intent.EXTRA_STREAM)
            intent.clipData = null
            // A bitwise and with the inverted flag keeps every other flag bit and clears only
            // FLAG_GRANT_READ_URI_PERMISSION.
            intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
            activity.startActivity(Intent.createChooser(intent, "DishDash"))
        }
    }
}
