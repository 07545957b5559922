/*
 * Handles the cart screen's result and finish events for the store fragment. An OK result
 * recalculates the cart totals and refreshes each product whose id came back as changed. onFinish
 * reloads the store details.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.foodmandu.model.listener.FinishListener

class CartResultListener(val fragment: StoreDetailRevampFragment) :
    FinishListener, ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        val result = o as ActivityResult
        if (result.resultCode != Activity.RESULT_OK) return

        fragment.calculateShoppingCartData()
        val changed = result.data?.getIntegerArrayListExtra("intent_cart_changed_products")
        if (changed.isNullOrEmpty()) return

        changed.forEach { productId ->
            val isComboPack = fragment.selectedCategoryId
                ?.toIntOrNull()
                ?.let { it == -11 } == true
            fragment.refreshProductAdapter(productId, isComboPack)
        }
    }

    override fun onFinish() {
        StoreDetailRevampFragment.loadStoreDetails(fragment)
    }
}
