/*
 * Relays two callbacks to DeepLinkActivity. A received access token leads to social login with
 * Util.getLoginToken() rather than the token argument, and a Branch session that starts without
 * error hands its referring parameters to the activity.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * Handles the Branch session start and the access token result for [DeepLinkActivity].
 */
class DeepLinkBranchListener(val activity: DeepLinkActivity)
    : FoodManduRestClient.AccessTokenTaskCompleteListener, Branch.BranchReferralInitListener {

    override fun onTokenReceived(token: String?) {
        activity.loginWithSocial(Util.getLoginToken())
    }

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            // Both fields are set before startPermissionFlow runs, so they are in place when it
            // starts; when error is non-null nothing here runs and the permission flow is not
            // started.
            activity.linkHandled = true
            activity.deepLinkData = referringParams

            activity.startPermissionFlow()

            Gson().toJson(referringParams)
        }
    }
}
