package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.testing.PushTokenHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The push token the device's Play services issue is registered for the signed-in user at the start. */
@Config(shadows = [PushTokenHost::class])
class PushTokenTest : MainAreaTestBase() {

    @Test
    fun theStartRegistersTheDevicesPushTokenForTheUser() {
        signIn()
        chooseAddress()
        startApp { current is MainActivity }
        assertTrue(runUntil {
            server.data.getAsJsonArray("pushTokens")?.map { it.asJsonObject }
                ?.any { it.get("token").asString == PushTokenHost.TOKEN && it.get("userId")?.asInt == 101 } == true
        })
    }
}
