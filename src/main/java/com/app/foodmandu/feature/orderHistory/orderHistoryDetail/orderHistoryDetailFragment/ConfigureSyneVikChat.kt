/*
 * Once chat credentials arrive, the SyneVik chat is set up with order details as custom data and
 * its chat screen is opened. Its success callback then sends an enquiry message for the order.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import com.app.foodmandu.feature.bottomNav.home.SynevikInitializerUtil
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.OrderHistory
import com.synevik.library.core.SyneVik

internal class ConfigureSyneVikChat(
    private val orderHistory: OrderHistory?,
    private val context: Context
) : (HelpCrunchCredentials) -> Unit {
    override fun invoke(credentials: HelpCrunchCredentials) {
        val customData = HashMap<String, String>()
        // Inside run, this is the credentials' userId, which is stored as customerId.
        credentials.userId.run {
            // With no order history, no custom data is set and the chat still opens.
            orderHistory?.let {
                customData["vendor"] = it.vendorName
                customData["orderNumber"] = it.orderNumber
                customData["customerId"] = this
                customData["deliveryDateTime"] = it.deliveryDateTime
            }

            SynevikInitializerUtil.initializeSyneVik(context, credentials, customData)
            SyneVik.showChatScreen(null, SyneVikChatSuccess(orderHistory))
        }
    }
}
