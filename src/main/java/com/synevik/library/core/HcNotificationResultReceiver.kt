/*
 * Receives the result of an ordered broadcast that carries an HCPushDataModel. On RESULT_OK it
 * shows that model through the customer HcNotificationsHelper, with the constructor items as the
 * back stack.
 */
package com.synevik.library.core

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.notifications.HcNotificationsHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

open class HcNotificationResultReceiver(
    private val items: List<Any?>?
) : BroadcastReceiver(), KoinComponent {

    private val notificationsHelper: HcNotificationsHelper by inject(StringQualifier("customer"))

    override fun onReceive(context: Context, intent: Intent) {
        val resultCode = resultCode
        // Without a data extra nothing is shown, and any result code other than RESULT_OK is
        // ignored.
        val data = intent.getParcelableExtra<HCPushDataModel>("data") ?: return

        when (resultCode) {
            Activity.RESULT_OK -> {
                // Null items give a null back stack, and elements that are not Intents are dropped
                // by filterIsInstance.
                notificationsHelper.showNotification(
                    context = context, model = data, backStackIntents = items?.filterIsInstance<Intent>()
                )
            }
        }
    }

    final override fun getKoin(): Koin = koinInstance()
}
