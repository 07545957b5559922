/*
 * Checks SpSecureRepository's tokens on the app's shared preferences under Robolectric. Tokens
 * saved for a user are read back tagged with that user. Clearing the last user's tokens drops the
 * access token but keeps the refresh token, and remove drops the refresh token too.
 */
package com.synevik.library.repository.storage.local.token

import android.content.Context
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpSecureRepositoryTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hc", Context.MODE_PRIVATE)
    private val repository = SpSecureRepository(prefs, Gson())

    @Test
    fun tokensAreReadForTheLastUserAndClearingKeepsTheRefreshToken() {
        repository.saveToken("a@b.c", Token(null, "access", 60))
        repository.saveRefreshToken("a@b.c", Token(null, "refresh", 600))
        // A token's text form is "Bearer " followed by its value.
        assertEquals("Bearer access", repository.getToken().toString())
        assertEquals("a@b.c", repository.getToken()?.user)

        // Only the access token goes; the refresh token is read back afterwards.
        repository.clearLastUserTokens()
        assertNull(repository.getToken())
        assertEquals("Bearer refresh", repository.getRefreshToken().toString())

        // remove also clears the refresh token that clearLastUserTokens kept.
        repository.remove()
        assertNull(repository.getRefreshToken())
    }
}
