/*
 * Calls the guest token endpoint through the repository's API and passes each answer through the
 * same response and error handlers the start uses, wrapped in a Single.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.testing.StandInTestBase
import io.reactivex.Single
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The guest token call's answers, as the start's repository handles them. */
class GuestLoginErrorPathsTest : StandInTestBase() {
    private val repository = SplashScreenRepository()

    /**
     * awaitDone waits at most 10 seconds, so a call that never answers fails the following
     * assertComplete or assertErrorMessage instead of blocking the test.
     */
    private fun guestLogin(grant: String, refreshToken: String?) = Single.create<LoginResponseDto> { emitter ->
        repository.noTimeoutApiInterface.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", grant, refreshToken)
            .subscribe(GuestLoginResponseHandler(emitter, repository), GuestLoginErrorHandler(emitter))
    }.test().awaitDone(10, TimeUnit.SECONDS)

    @Test
    fun aRefreshTokenIsRenewedOnceThenRefused() {
        val first = guestLogin("password", null).assertComplete().values()[0]
        // The refresh token from the password grant is spent once and must bring a new access
        // token.
        val renewed = guestLogin("refresh_token", first.refreshToken).assertComplete().values()[0]
        assert(renewed.accessToken != first.accessToken)
        // The same refresh token used a second time must be refused with the server's message.
        guestLogin("refresh_token", first.refreshToken).assertErrorMessage("The refresh token is invalid.")
    }

    @Test
    fun maintenanceFailsTheGuestLoginWith503() {
        server.maintenance = true
        // While the server is in maintenance, the error handler fails the guest login with the
        // status code "503" as its message.
        guestLogin("password", null).assertErrorMessage("503")
    }
}
