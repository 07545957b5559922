/*
 * Sends one request through FoodManduRestClient when subscribed, handing the emitter to
 * getWithTagCallback or checkVendorItemWarningCallback to build the callback the request reports
 * to.
 */
package com.app.foodmandu.feature.shared.repository

import android.content.Context
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.ApiCallbackHandler
import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class RestClientOnSubscribe : SingleOnSubscribe<Any> {

    /**
     * Set only by the constructors: 0 for the (Context, tag) form, 1 for the (vendorId, Context)
     * form.
     */
    val kind: Int
    val context: Context
    /**
     * Holds the tag for kind 0 and the vendor id for kind 1.
     */
    val key: String

    constructor(context: Context, tag: String) {
        kind = 0
        this.context = context
        this.key = tag

    }

    /**
     * Only the parameter order separates this constructor from the first, so passing the vendor id
     * first is what selects kind 1.
     */
    constructor(vendorId: String, context: Context) {
        kind = 1
        this.context = context
        this.key = vendorId
    }

    override fun subscribe(e: SingleEmitter<Any>) {
        when (kind) {
            0 -> {
                FoodManduRestClient.ensureLoggedIn(
                    ApiCallbackHandler(key, getWithTagCallback(e), context, 1)
                )
            }
            else -> {
                FoodManduRestClient.sendAuthenticatedRequest(
                    context, checkVendorItemWarningCallback(e),
                    RequestParams().apply { put("VendorId", key) },
                    "vendor/GetVendorDetail"
                )
            }

        }

    }
}
