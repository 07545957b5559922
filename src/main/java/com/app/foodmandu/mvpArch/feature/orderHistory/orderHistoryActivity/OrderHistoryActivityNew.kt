/*
 * Hosts the order history list. onCreate inflates the layout, applies edge-to-edge insets and puts
 * an OrderHistoryFragmentNew in place. onActivityResult watches for the recurring-order
 * cancellation result and asks that fragment to reload its orders.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.R
import com.app.foodmandu.databinding.OrderHistoryActivityNewBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.util.extensions.applyInsets

class OrderHistoryActivityNew : BaseMvpActivity<OrderHistoryActivityView, OrderHistoryActivityPresenter>(),
    OrderHistoryActivityView {

    private var binding: OrderHistoryActivityNewBinding? = null

    companion object {
        /**
         * Request code whose result is handled here as a possible recurring-order cancellation.
         */
        const val ORDER_HISTORY_CANCELLED_RECURRING_ORDER_DATA = 333
    }

    override fun finish() {
        super.finish()
        // Set right after super.finish so that leaving uses a slide-down exit animation.
        overridePendingTransition(R.anim.no_animation, R.anim.fade_and_slide_down)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, and super is skipped for this code; all other codes go to the
        // base class.
        if (requestCode == ORDER_HISTORY_CANCELLED_RECURRING_ORDER_DATA) {
            val orderHistoryFragment =
                supportFragmentManager.findFragmentByTag("OrderHistoryFragmentNew") as OrderHistoryFragmentNew?
            // Reload the list unless the returned cancellation extra is empty
            if (!data?.getStringExtra("intent_recurring_order_cancelled").equals("", ignoreCase = true) &&
                orderHistoryFragment != null
            ) {
                // Also reached for a null intent or a missing extra, because the nullable equals
                // is false for null; only an exact empty string skips the reload.
                orderHistoryFragment.reloadOrders(null)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderHistoryActivityNewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.applyInsets()
        replaceFragment(OrderHistoryFragmentNew())

    }

    override fun onResume() {
        super.onResume()
        hideSeparator()
        hideCartButton()
    }

    override fun createPresenter(): OrderHistoryActivityPresenter = OrderHistoryActivityPresenter()
}
