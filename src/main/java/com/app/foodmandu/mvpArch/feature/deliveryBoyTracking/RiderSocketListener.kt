/*
 * Reacts to rider-tracking socket events for LocationUpdatesService, with the mode given at
 * construction choosing the handler. Some modes only set or clear the service's running flag. Mode
 * 3 turns a position payload into cached coordinates in Constants plus a local broadcast. The
 * id-matching modes compare incoming rider ids with the service's deliveryBoyId, write
 * Constants.enabled and post a RiderEvent on the default EventBus. Results are shared through the
 * service fields and Constants rather than returned.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.foodmandu.mvpArch.feature.shared.listeners.RiderEvent
import com.app.foodmandu.util.moreConstants.Constants
import io.socket.emitter.Emitter
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

// Handles the rider tracking socket events; mode selects which event is being handled.
class RiderSocketListener(val service: LocationUpdatesService, val mode: Int) : Emitter.Listener {


    override fun call(vararg args: Any?) {
        // Modes 0 and 1 set service.running and mode 2 clears it; none of them depends on what the
        // payload contains.
        when (mode) {
            0 -> {
                service.running=true

            }
            1 -> {
                args[0]?.toString()
                service.running=true

            }
            2 -> {
                if(service.running){
                    service.running=false
                }

            }
            3 -> {

                if (args.isNotEmpty()) {
                    val data = args[0] as JSONObject
                    try {
                        // The timestamp is recorded before any field is parsed, so a payload
                        // missing userId, lng or lat still counts as a fresh update.
                        service.lastUpdateTime=System.currentTimeMillis()
                        val userId = data.getInt("userId")
                        val longitude = data.getDouble("lng")
                        val latitude = data.getDouble("lat")
                        Constants.cachedLatitude = latitude
                        Constants.cachedLongitude = longitude


                        val intent = Intent("GPSLocationUpdates")
                        val formattedLocation = "" +
                                userId
                        intent.putExtra("lat", latitude)
                        intent.putExtra("lng", longitude)

                        // Receivers get action GPSLocationUpdates with double extras lat and lng,
                        // and must register with this same LocalBroadcastManager to see it.
                        LocalBroadcastManager.getInstance(service).sendBroadcast(intent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
            4 -> {

                if (args.isNotEmpty()) {

                    try {

                        // Each id in the array is read as a string so it can be compared with
                        // deliveryBoyId rendered as text.
                        val deliveryBoys = ArrayList<String>()
                        val jsonDeliveryBoys = args[0] as JSONArray?
                        if (jsonDeliveryBoys != null) {
                            val len = jsonDeliveryBoys.length()
                            for (i in 0 until len) {
                                deliveryBoys.add(jsonDeliveryBoys.getString(i))
                            }
                        }

                        val test = "" + service.deliveryBoyId

                        // On the first match the flag is enabled, a RiderEvent is posted and the
                        // method returns, so the disabling code below runs only when no id
                        // matches. Example: deliveryBoyId 42 with ["17", "42"] enables it, while
                        // ["17"], an empty array or a null array disables it.
                        for (delivery in deliveryBoys) {
                            if (delivery == test) {
                                try {
                                    Constants.enabled = true
                                    EventBus.getDefault().post(RiderEvent())
                                } catch (e: Exception) {
                                    EventBus.getDefault().post(RiderEvent())
                                    e.printStackTrace()
                                }

                                return
                            }
                        }

                        Constants.enabled = false
                        EventBus.getDefault().post(RiderEvent())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            5 -> {
                if (args.isNotEmpty()) {
                    try {
                        // Mode 5 takes one rider id: a match sets Constants.enabled to true, a
                        // null or different id sets it to false, and a RiderEvent is posted either
                        // way.
                        val delivery = args[0] as String?
                        if (delivery != null && delivery == "" + service.deliveryBoyId) {
                            try {
                                Constants.enabled = true
                                EventBus.getDefault().post(RiderEvent())
                            } catch (e: Exception) {
                                EventBus.getDefault().post(RiderEvent())
                                e.printStackTrace()
                            }

                        } else {


                            Constants.enabled = false
                            EventBus.getDefault().post(RiderEvent())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            else -> {
                // Other modes invert mode 5: a matching id sets Constants.enabled to false and any
                // other id sets it to true, with the event posted before the flag changes in that
                // second case.
                if (args.isNotEmpty()) {
                    try {
                        val delivery = args[0] as String?
                        if (delivery != null && delivery == "" + service.deliveryBoyId) {
                            Constants.enabled = false
                            try {
                                EventBus.getDefault().post(RiderEvent())
                            } catch (e: Exception) {
                                EventBus.getDefault().post(RiderEvent())
                                e.printStackTrace()
                            }

                        } else {
                            EventBus.getDefault().post(RiderEvent())
                            Constants.enabled=true

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
    }
}
