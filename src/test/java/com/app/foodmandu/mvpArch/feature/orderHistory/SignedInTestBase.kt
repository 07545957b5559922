package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A stand-in test whose user has signed in with email and password, as the login screen does. */
abstract class SignedInTestBase : StandInTestBase() {

    @Before
    fun signIn() {
        connectToInternet()
        val dto = AsyncHttpClient(0).apiInterface
            .login("", "asha@example.com", "secret123", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password")
            .blockingGet().body()!!
        Util.saveAccessToken(dto.accessToken)
        Util.saveTokenType(dto.tokenType)
        Util.setLoggedIn(true)
    }

    /** The texts shown under [view]. */
    fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
