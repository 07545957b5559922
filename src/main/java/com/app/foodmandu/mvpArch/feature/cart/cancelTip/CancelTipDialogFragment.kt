/*
 * Dialog fragment that lets the user pick feedback options after cancelling a tip and then submit
 * them. On view creation it loads the reason title and all feedback options, resets their
 * selection, and shows them in a wrapping flexbox RecyclerView. It wires `CancelTipClickListener`
 * to the close and submit buttons. Its public fields are the state that the adapter, the item
 * listener, the click listener and the result handlers share. `callback.onFinish` runs when
 * `CancelTipDismissCallback` closes the dialog after a result.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentCancelTipBinding
import com.app.foodmandu.feature.base.BaseDialogFragment
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.CancelOrderClickHandler
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.ArrayList

class CancelTipDialogFragment(val orderId: String?,
                              var note: String?,
                              val callback: CancelOrderClickHandler?)
    : BaseDialogFragment(), CancelTipView {

    /**
     * The framework recreates fragments through this constructor, so after recreation `orderId`,
     * `note` and `callback` are null.
     */
    constructor() : this(null, null, null)

    var binding: FragmentCancelTipBinding? = null
    var presenter: CancelTipPresenter? = null
    var adapter: CancelTipAdapter? = null
    /**
     * The one list that the adapter, the item listener and the submit listener all read. It is
     * cleared and refilled, never replaced, so their references stay valid.
     */
    val feedbacks = ArrayList<CancelTipFeedback>()

    val listener = CancelTipItemListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentCancelTipBinding.bind(inflater.inflate(R.layout.fragment_cancel_tip,
                container, false))

        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transparent window background lets the layout's own shape show. Turning off cancel
        // means the close icon is the only way out.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)

        presenter = CancelTipPresenter(this)

        val reason = CancelTipReason.get()
        // This local shadows the field; `this.feedbacks` below is the shared list.
        val feedbacks = CancelTipFeedback.getAll()

        binding?.tvTitle?.text = reason?.title

        // Each option is copied in with `isSelected` reset, so every new view starts with nothing
        // selected.
        this.feedbacks.clear()

        if (feedbacks != null && !feedbacks.isEmpty()) {
            for (feedback in feedbacks) {
                feedback.isSelected = false

                this.feedbacks.add(feedback)
            }
        }

        adapter?.notifyDataSetChanged()

        binding?.ivClose?.setOnClickListener(CancelTipClickListener(this, 0))
        binding?.btnSubmit?.setOnClickListener(CancelTipClickListener(this, 1))

        adapter = CancelTipAdapter(this.feedbacks, listener)

        // Chips flow left to right and wrap onto new rows, aligned to the start.
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        binding?.rvFeedback?.layoutManager = layoutManager
        binding?.rvFeedback?.adapter = adapter
    }

}
