/*
 * One class serves two callback roles. As a map marker listener, owner is a Ref.BooleanRef whose
 * flag persists across clicks, and extra is the MapActivity. As a view-click listener, kind 2
 * dials the number at the clicked index of extra's list, using owner as the Context; any other
 * kind forwards the click to owner and then dismisses extra as a Dialog.
 */
package app.dispatch

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.foodmandu.model.listener.OnViewClickListener
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class CallbackDispatcher(private val owner: Any?, private val extra: Any?, private val kind: Int) : GoogleMap.OnMarkerClickListener, OnViewClickListener {

    // Flips the stored flag on every marker click
    override fun onMarkerClick(marker: Marker): Boolean {
        val flag = owner as Ref.BooleanRef
        val activity = extra as MapActivity
        val newValue: Boolean
        if (!flag.element) {
            activity.trackedMarker?.showInfoWindow()
            newValue = true
        } else {
            activity.trackedMarker?.hideInfoWindow()
            newValue = false
        }
        flag.element = newValue
        // Returning true tells the map the click was handled, so its default marker handling does
        // not also run.
        return true
    }

    override fun onClick(i: Int) = when (kind) {
        2 -> {
            val intent = Intent("android.intent.action.DIAL")
                    .setFlags(268435456)
                    .setData(Uri.parse("tel:" + (extra as ArrayList<String>)[i]))
            val context = owner as Context
            context.startActivity(intent)
            Unit
        }
        else -> {
            (owner as OnViewClickListener).onClick(i)
            val b = extra as Dialog
            b.dismiss()
            Unit
        }
    }
}
