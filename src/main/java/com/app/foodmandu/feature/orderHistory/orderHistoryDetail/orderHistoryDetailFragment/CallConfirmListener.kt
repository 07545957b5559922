/*
 * Runs when the user confirms the call dialog, placing a direct call to the fragment's callNumber
 * once the phone-call permission is held.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.Manifest
import android.content.Intent
import android.net.Uri

import com.app.foodmandu.model.listener.OnDialogClickListener
import com.app.foodmandu.util.PermissionUtil

class CallConfirmListener(private val fragment: OrderHistoryDetailNewFragment) : OnDialogClickListener<Void> {

    override fun onPosClicked() {
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.callNumber))

        if (!PermissionUtil.hasCallPermission(fragment.context)) {
            // When the permission is missing, this click only asks for it and places no call;
            // 10001 is the request code handed back with the permission result.
            fragment.activity?.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE),10001)
        } else {
            if (fragment.context != null)
                fragment.context?.startActivity(callIntent)
        }
    }

    override fun onNegClicked() {
        //Method stub
    }

}
