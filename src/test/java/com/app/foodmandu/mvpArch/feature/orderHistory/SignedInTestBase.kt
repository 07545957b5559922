package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.testing.StandInTestBase
import org.junit.Before

/** A stand-in test whose user has signed in with email and password, as the login screen does. */
abstract class SignedInTestBase : StandInTestBase() {

    @Before
    fun signedIn() {
        connectToInternet()
        signIn()
    }
}
