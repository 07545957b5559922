/*
 * Handles the cart screen's result and finish events for the store detail screen. An OK result
 * refreshes the cart summary and each changed product, and finishing reloads the store detail.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.foodmandu.model.listener.FinishListener

class CartResultCallback(private val activity: StoreDetailRevampActivity) :
    ActivityResultCallback<ActivityResult>, FinishListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.updateCartSummary()
            result.data?.getIntegerArrayListExtra(
                "intent_cart_changed_products"
            )?.let {
                if (it.isNotEmpty()) {
                    // The flag is true only when categoryId parses to -11. A null or non-numeric
                    // id gives false.
                    it.forEach { productId ->
                        activity.refreshProductItem(
                            productId,
                            activity.categoryId?.toIntOrNull() == -11
                        )
                    }
                }
            }
        }
    }

    override fun onFinish() {
        activity.loadStoreDetail()
    }
}
