/*
 * Performs a local logout when the handler gets a message. It clears the session, resets the
 * stored address and location state, and deletes saved addresses. It then posts a LoginEvent,
 * starts a guest login with the fragment as listener, and logs out of SyneVik if that library is
 * initialized. Next it opens the login screen. If a presenter exists, it runs LogOutAction through
 * `ifViewAttached`, so the remote step runs only while a view is attached.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.database.SavedAddressDbManager
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.synevik.library.core.SyneVik
import org.greenrobot.eventbus.EventBus

class LogoutMessageHandler(val accountFragment: AccountFragment) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        // Clear location related preferences.
        LocationPreference.isDeliveryAvailable = false

        Util.clearSession()
        // `requireContext` throws IllegalStateException if the fragment is detached, and by then
        // the session is already cleared.
        val preference: SharedPreferences = accountFragment.requireContext().getSharedPreferences("application", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preference.edit()
        // Both stored address keys are reset to 0 in the "application" preferences file.
        editor.putInt("ADDRESS_ID_POSITION", 0)
        editor.putInt("ADDRESS_ID", 0)
        editor.apply()
        LocationPreference.userAddress = null
        LocationPreference.selectedAddressIndex = -1
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
        LocationPreference.sortByType = null
        LocationPreference.isSortEnabled = true
        LocationPreference.addressId = "0"
        LocationPreference.areaId = "0"
        LocationPreference.isDeliveryAvailable = false
        Prefs.put("prefs_user_current_address", null)
        Prefs.put("prefs_user_last_address", null)
        SavedAddressDbManager.deleteSavedAddress()

        // Fire login event.
        EventBus.getDefault().post(LoginEvent())

        // Guest login service call.
        val service = GuestLoginHttpService()
        val context: Context? = accountFragment.context
        // Inverts whatever value `showLoader` already holds, instead of setting a fixed one.
        service.showLoader = !service.showLoader
        service.context = context
        service.execute()
        service.listener = accountFragment

        // SyneVik logout.
        if (SyneVik.isInitialized()) {
            SyneVik.logout(LogOutSyneVikCallback())
        }

        accountFragment.openLoginScreen(false)

        // A safe cast on a nullable type. With no presenter, LogOutAction is skipped and no
        // completion callback is created.
        val presenter = accountFragment.presenter as AccountPresenter?
        if (presenter != null) {
            val activity: FragmentActivity = accountFragment.requireActivity()
            val callback = LogOutCompleteCallback()
            presenter.ifViewAttached(LogOutAction(presenter, activity, callback))
        }
        // Returning false tells Handler the message was not consumed, so Handler's own
        // `handleMessage` still runs.
        return false
    }

}
