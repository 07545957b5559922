/*
 * Shows one order's detail by placing the detail fragment in the layout's detail frame. Of the
 * activity's own intent, only the order id is passed on, through the fragment's arguments. The
 * fragment does all loading and display, and the activity keeps no state besides the binding.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.OrderHistoryDetailAcivityBinding
import com.app.foodmandu.feature.base.BaseActivityPresenter
import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment

/**
 * Hosts the order detail of the order its intent names ("intent_order_id"); the order type
 * ("intet_order_type") comes along but the detail reads everything from the server.
 */
class OrderHistoryDetailNewActivity : BaseMvpActivity<BaseActivityView, BaseActivityPresenter>(), BaseActivityView {

    private var binding: OrderHistoryDetailAcivityBinding? = null

    override fun createPresenter(): BaseActivityPresenter = BaseActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.order_history_detail_acivity, null) as LinearLayout
        binding = OrderHistoryDetailAcivityBinding(root, root.findViewById<FrameLayout>(R.id.detail_frame))
        setContentView(root)
        supportActionBar?.hide()
        // The fragment is added only on a first creation. After a recreation the fragment manager
        // restores the existing fragment with its arguments, so adding it again would put a second
        // detail fragment in the frame.
        if (savedInstanceState == null) {
            val fragment = OrderHistoryDetailNewFragment()
            // The extra and the argument share the key "intent_order_id", which is the name the
            // fragment reads it by. A missing extra arrives as a null id.
            fragment.arguments = Bundle().apply { putString("intent_order_id", intent.getStringExtra("intent_order_id")) }
            supportFragmentManager.beginTransaction()
                .replace(R.id.detail_frame, fragment, "OrderHistoryDetailNewFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        sessionExpired = true
    }
}
