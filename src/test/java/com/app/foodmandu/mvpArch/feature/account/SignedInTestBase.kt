package com.app.foodmandu.mvpArch.feature.account

import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric

/** Tests of the account screens on an online device: the user signs in on the login screen, then opens the account tab. */
abstract class SignedInTestBase : StandInTestBase() {

    /**
     * The platform's part at process start: the manifest's Facebook start-up provider is created, and
     * sets the Facebook SDK up; the SDK's background work (calls to Facebook) is not run here.
     */
    @Before
    fun createFacebookProvider() {
        FacebookSdk.setExecutor { }
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.app.foodmandu.FacebookInitProvider")
    }

    /** The device is online: its active network reaches the internet. */
    @Before
    fun goOnline() {
        connectToInternet()
    }

    /** Signs in through the login screen and waits until the app has stored the profile. */
    override fun signIn(email: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.login_button).performClick()
        assertTrue("signed in", runUntil { Util.isLoggedIn() && Util.getUserInfo() != null })
    }

    /** The location screen, as the start opens it for a user without a chosen location. */
    fun openLocationScreen(): PreferredLocationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreferredLocationActivity::class.java).putExtra("intent_source", "Splash")
        return Robolectric.buildActivity(PreferredLocationActivity::class.java, intent).setup().get()
    }

    /** Chooses the saved address titled [title] on the location screen and opens the main screen it starts. */
    fun chooseLocation(title: String = "Home"): MainActivity {
        val screen = openLocationScreen()
        clickable(viewWithText(screen.window.decorView, title)!!).performClick()
        assertTrue("main screen started", runUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * The main screen with its account tab chosen. The host has no Play services, so the main
     * screen builds no tab bar; the tab's selection is handed to it as the bar hands it on.
     */
    fun openAccount(): MainActivity {
        val main = chooseLocation()
        main.onTabSelected(4)
        assertTrue("account shown", runUntil { fragment<AccountFragment>(main)?.view != null })
        return main
    }

    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    inline fun <reified T : Fragment> fragment(main: androidx.fragment.app.FragmentActivity): T? =
        main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
}
