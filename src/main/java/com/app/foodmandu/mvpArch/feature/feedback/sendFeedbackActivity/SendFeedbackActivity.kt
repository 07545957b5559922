/*
 * Hosts a SendFeedbackFragment whose arguments are chosen from the launching intent's extras, and
 * picks the exit animation from that same choice. onCreate inflates the layout, draws edge to edge
 * with insets applied to the root, swaps in a fragment and then sets up the toolbar. finish later
 * reads the flag that onCreate set. The presenter does no visible work here.
 */
package com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.enableEdgeToEdge

import com.app.foodmandu.databinding.ActivityFeedbackBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.util.extensions.applyInsets

class SendFeedbackActivity : BaseMvpActivity<SendFeedbackActivityView, SendFeedbackActivityPresenter>(),
    SendFeedbackActivityView {

    private var binding: ActivityFeedbackBinding? = null

    /**
     * Set only when the intent carries "inter_order_id". finish reads it to pick the transition
     * pair, so it must be set before the activity closes.
     */
    private var isInterOrderFeedback = false

    companion object {}

    override fun finish() {
        super.finish()
        if (isInterOrderFeedback) {
            // Called after super.finish so the override applies to this closing transition. The
            // two pairs differ only by whether the inter-order path was taken.
            overridePendingTransition(2130772032, 2130772041)
        } else {
            overridePendingTransition(2130772038, 2130772044)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.rootLayout)
        binding?.rootLayout?.applyInsets()


        intent.extras?.let {
            // The plain feedback key is checked first, so an intent carrying both keys never sets
            // the inter-order flag.
            if (it.containsKey("open feedback fragment")) {
                val sendFeedbackFragment = SendFeedbackFragment()
                val bundle = Bundle()
                sendFeedbackFragment.arguments = bundle
                replaceFragment(sendFeedbackFragment)

            }else if(it.containsKey("inter_order_id")){
                isInterOrderFeedback = true
                val interOrderId = it.getString("inter_order_id")

                // getInt returns 0 for a missing key, and the note falls back to an empty string,
                // so the fragment always receives all four values.
                val interOrderFeedbackId = it.getInt("inter_order_feedback_id")
                val interOrderFeedbackPosition = it.getInt("inter_order_feedback_position")
                val interFeedbackNote = it.getString("inter_feedback_note") ?: ""

                val feedbackFragment = SendFeedbackFragment()
                val bundle = Bundle().apply {
                    putString("inter_order_id", interOrderId)
                    putInt("inter_order_feedback_id", interOrderFeedbackId)
                    putInt("inter_order_feedback_position", interOrderFeedbackPosition)
                    putString("inter_feedback_note", interFeedbackNote)
                }
                feedbackFragment.arguments = bundle
                replaceFragment(feedbackFragment)

            }

        }

        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sets the shared static flag on BaseMvpActivity before going back. The home item is
            // still passed on to the superclass afterwards.
            BaseMvpActivity.sessionExpired = true
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        hideSeparator()
        hideCartButton()
    }

    override fun createPresenter(): SendFeedbackActivityPresenter {
        return SendFeedbackActivityPresenter()
    }

}
