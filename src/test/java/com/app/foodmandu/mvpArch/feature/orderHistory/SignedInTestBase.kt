package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.testing.StandInTestBase
import org.junit.Before

/** A stand-in test whose user has signed in with email and password, as the login screen does. */
abstract class SignedInTestBase : StandInTestBase() {

    @Before
    fun signedIn() {
        connectToInternet()
        signIn()
    }

    /** The texts shown under [view]. */
    fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
