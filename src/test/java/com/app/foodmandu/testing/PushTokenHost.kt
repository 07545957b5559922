package com.app.foodmandu.testing

import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's part: the device's Play services answer the app's push token request with its registration token. */
@Implements(Rpc::class)
class PushTokenHost {
    @Implementation
    fun send(request: Bundle): Task<Bundle> = Tasks.forResult(Bundle().apply { putString("registration_id", TOKEN) })

    companion object {
        const val TOKEN = "device-registration-token"
    }
}
