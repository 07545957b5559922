package com.app.foodmandu.testing

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.GoogleAuthUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's part: the device's Google account service hands the app an OAuth token for the account the user picked. */
@Implements(GoogleAuthUtil::class)
class GoogleAuthHost {
    companion object {
        @JvmStatic
        @Implementation
        fun getToken(context: Context, account: Account, scope: String, extras: Bundle): String = "oauth-token-" + account.name
    }
}
