/*
 * Launches the AR camera intent for result only once ARCore reports the device as supported and
 * installed. Otherwise it shows the shared not-supported animation dialog. While ARCore's
 * availability check is still transient, the method reschedules itself on a Handler instead of
 * deciding. Once the check settles, requestInstall either hands over to ARCore's install prompt,
 * allows the launch, or throws into a catch branch that leaves an error message set.
 */
package com.app.foodmandu.util

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException

object ArDeviceSupportUtils {

    fun startArActivityIfSupported(activity: RestaurantDetailActivityK, intent: Intent, arCamRequestCode: Int) {

        // Starts non-null so that the catch branches that set no message of their own (not
        // installed, user declined) still count as failures. Only finishing the try block clears
        // it.
        var errorMessage: String? = "Please install ARCore"
        var exception: Exception? = null

        val availability = ArCoreApk.getInstance().checkAvailability(activity)
        // While the check is transient, neither branch below runs, so this call ends silently and
        // the retry 200 ms later decides. Handler() binds to the calling thread's Looper, so this
        // must be called on a Looper thread such as the main thread.
        if (availability.isTransient) {
            // Continue to query availability at 5Hz while compatibility is checked in the background.
            Handler().postDelayed(
                { startArActivityIfSupported(activity, intent, arCamRequestCode) }, 200
            )
        }

        if (availability.isSupported && !availability.isTransient) {

            // ARCore is supported on this device.
            try {
                // Request ARCore installation or update if needed.
                when (ArCoreApk.getInstance().requestInstall(activity, true)) {
                    // ARCore's own install or update prompt takes over; returning here skips both
                    // the launch and the error dialog.
                    ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                        // Installation was requested; nothing more to do here.
                        return
                    }
                    ArCoreApk.InstallStatus.INSTALLED -> {
                        activity.startActivityForResult(intent, arCamRequestCode)
                    }
                    else -> {
                    }
                }
                errorMessage = null
                exception = null
            } catch (e: UnavailableArcoreNotInstalledException) {
                exception = e
            } catch (e: UnavailableUserDeclinedInstallationException) {
                exception = e
            } catch (e: UnavailableApkTooOldException) {
                errorMessage = "Please update ARCore"
                exception = e
            } catch (e: UnavailableSdkTooOldException) {
                errorMessage = "Please update this app"
                exception = e
            } catch (e: UnavailableDeviceNotCompatibleException) {
                errorMessage = "This device does not support AR"
                exception = e
            } catch (e: Exception) {
                errorMessage = "Failed to create AR session"
                exception = e
            }
            // Only null versus non-null matters here; the dialog text always comes from
            // R.string.ar_not_supported.
            if (errorMessage != null) {
                Util.showAnimationDialog(activity, activity.getString(R.string.ar_not_supported), "Game_UnSuccess", false, object : OnItemClickListener {

                    override fun onClick(position: Int) {}
                })
                exception.toString()
            }
        } else if (!availability.isTransient) {
            // Reached once the check has settled and ARCore reports the device as unsupported.
            Util.showAnimationDialog(activity, activity.getString(R.string.ar_not_supported), "Game_UnSuccess", false, object : OnItemClickListener {

                override fun onClick(position: Int) {}
            })
        }
        return
    }

    private class ShowErrorDialogCallback : Handler.Callback {

        /**
         * Returning false marks the message as unhandled, so a Handler using this callback falls
         * through to its own handleMessage.
         */
        override fun handleMessage(msg: Message): Boolean {
            return false
        }

    }

}
