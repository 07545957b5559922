/*
 * Shows the order-success screen as a full-screen dialog built from checkout data, order type and
 * store name that onViewCreated reads from the fragment arguments. It fills in the order number
 * and messages, and may show a predict-and-win banner and a recommendation list. Button and banner
 * taps check the network, set BaseMvpActivity.sessionExpired and open other screens. The
 * match-prediction screen is started for a result under request code 1001, and onActivityResult
 * uses that result to hide or restore the banner. onResume shows the track button only while the
 * shopping cart still holds carts.
 */
package com.app.foodmandu.feature.cart.successDialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.databinding.FragmentSuccessDialogBinding
import com.app.foodmandu.feature.base.BaseDialogFragment
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.checkoutSuccess.CheckoutSuccessActivity
import com.app.foodmandu.feature.cart.checkoutSuccess.RecommendationBaseAdapter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.CheckoutData
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics

@SuppressLint("SetTextI18n")
class SuccessDialogFragmentNew : BaseDialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Must arrive in the arguments under "intent_checkout_data"; onViewCreated and the
     * order-details click dereference it with !!, so a missing value throws there.
     */
    private var checkoutData: CheckoutData? = null
    /**
     * Stays 0 when the "intent_order_type" argument is absent; it is only forwarded to the order
     * detail screen.
     */
    private var orderType = 0
    /**
     * Read from the "STORE" argument and passed to MainActivity as "fromVendorSuccess".
     */
    private var vendorName: String? = null
    internal var dialog: Dialog? = null
    /**
     * Set in onCreateView and read by every later callback, so views are reachable only after the
     * view has been created.
     */
    private var binding: FragmentSuccessDialogBinding? = null


    /**
     * Request code 1001 must match the check in onActivityResult, which updates the banner from
     * this screen's result.
     */
    private fun launchMatchPrediction() {
        BaseMvpActivity.sessionExpired=true
        val intent=Intent(activity, MatchPredictionActivity::class.java)
        intent.putExtra("orderNo",checkoutData!!.orderNumber)
        startActivityForResult(intent,1001)
    }

    /**
     * The tag argument is ignored, so the dialog is always added under "checkout_success_dialog".
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, "checkout_success_dialog")
        ft.commit()
    }

    /**
     * When offline, the no-internet message is shown here and false is returned, so callers simply
     * skip their action.
     */
    private fun isConnected(): Boolean {
        return if (Util.isNetworkConnected(requireActivity())) {
            true
        } else {
            Util.showNoInternet(activity)
            false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the match-prediction screen is handled; a cancelled result leaves
        // the banner as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.let { data ->
                val isSuccess = data.getBooleanExtra("isSuccess", true)
                if (isSuccess) {
                    binding?.predictWinPlaceholder?.visibility = View.GONE
                    binding?.eventImage?.visibility = View.GONE
                } else {
                    // On failure, the event image is shown again only if Glide already loaded a
                    // drawable into it; otherwise the placeholder takes its place.
                    val eventImageDrawable = binding?.eventImage?.drawable
                    if (eventImageDrawable != null) {
                        binding?.predictWinPlaceholder?.visibility = View.GONE
                        binding?.eventImage?.visibility = View.VISIBLE
                    } else {
                        binding?.predictWinPlaceholder?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        FragmentSuccessDialogBinding.inflate(layoutInflater, null, false).apply {
            binding = this
        }.root


    /**
     * Returns true for the back key, consuming it so back does not dismiss the dialog; every other
     * key is passed on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Order Successful")
        // The key listener is attached again on each resume.
        getDialog()?.setOnKeyListener(this)

        val cartList = ShoppingCart.getAll()
        // The track button appears only when ShoppingCart reports at least one cart.
        if (cartList != null && ShoppingCart.getTotalCarts() > 0) {
            binding?.buttonsBinding?.trackButton?.visibility = View.VISIBLE
        } else {
            binding?.buttonsBinding?.trackButton?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts.
        getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyInsets()

        if (arguments != null) {
            checkoutData = requireArguments().getSerializable("intent_checkout_data") as CheckoutData?
            orderType = requireArguments().getInt("intent_order_type")

            vendorName = requireArguments().getString("STORE")
        }
        // A null checkoutData would show "#null" here, but the next line throws first in that
        // case.
        binding?.detailBinding?.orderNumberView?.text = "#" + checkoutData?.orderNumber
        binding?.detailBinding?.messageView?.text = Html.fromHtml(checkoutData!!.msgText)

        // msgText1 is applied only when it is non-empty; otherwise the view keeps its layout text.
        if (checkoutData?.msgText1 != null && checkoutData?.msgText1!!.isNotEmpty()) {
            binding?.detailBinding?.msgText1View?.text = Html.fromHtml(checkoutData?.msgText1)
        }
        // Both the placeholder and the image start visible; the Glide listener then hides the
        // placeholder once an image loads.
        if (checkoutData?.isEventAvailable == true) {
            binding?.predictWinLayout?.visibility = View.VISIBLE
            binding?.predictWinPlaceholder?.visibility = View.VISIBLE
            binding?.eventImage?.visibility = View.VISIBLE


            // With no URL, nothing is loaded and both views stay visible.
            if (checkoutData?.eventImageUrl != null && checkoutData?.eventImageUrl!!.isNotEmpty()) {
                Glide.with(binding?.eventImage?.context!!)
                    .load(checkoutData?.eventImageUrl).listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // A failed load keeps the placeholder visible; returning false lets
                            // Glide carry on with its own failure handling on the target.
                            binding?.predictWinPlaceholder?.visibility = View.VISIBLE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding?.predictWinPlaceholder?.visibility = View.GONE
                            // The banner height is 59% of the screen width, e.g. 1080 px width
                            // gives 637.2, stored as 637 px; the cast requires the image's parent
                            // to be a RelativeLayout.
                            val height = DensityUtils.getScreenWidth(context) * 0.59f
                            val layoutParams =
                                binding!!.eventImage.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.height = height.toInt()
                            binding!!.eventImage.layoutParams = layoutParams
                            return false
                        }

                    }

                    ).into(binding?.eventImage!!)
            }

        }
        if (checkoutData?.recommendationDataList != null) {
            val dataList = checkoutData?.recommendationDataList!!
            // The list is set up only when it has items; orientation 1 is
            // LinearLayoutManager.VERTICAL.
            if (!dataList.isEmpty()) {
                // Nested scrolling is off so the list scrolls with scrollRoot, and scrollTo(0, 0)
                // then returns that container to the top.
                binding?.recommendationList?.isNestedScrollingEnabled = false
                binding?.recommendationList?.layoutManager =
                    LinearLayoutManager(context, 1, false)
                // The adapter's item callback does nothing.
                val adapter = RecommendationBaseAdapter(dataList) { }
                binding?.recommendationList?.adapter = adapter
                binding?.scrollRoot?.scrollTo(0, 0)
            }
        }

        if (checkoutData?.storeRating != null) {
            val storeRating = checkoutData?.storeRating
            Handler().postDelayed({ }, 250)
        }
        // Tapping the placeholder opens match prediction only when online.
        binding?.predictWinPlaceholder.subscribeClick(OnClickListener {
            if (isConnected()) {
                BaseMvpActivity.sessionExpired = true
                launchMatchPrediction()
            }

        })

        // Same as the placeholder tap, but also logs an analytics event first.
        binding?.eventImage.subscribeClick(OnClickListener {
            if (isConnected()) {
                BaseMvpActivity.sessionExpired = true
                trackEvent("Predict and Win", "Room Image click", "From order success dialog")
                launchMatchPrediction()
            }
        })

        binding?.buttonsBinding?.orderDetailsButton.subscribeClick(OnClickListener {
            if (isConnected()) {
                BaseMvpActivity.sessionExpired = true
                // The extra keys here are the ones the order detail screen is given; orderType is
                // the value read from the arguments.
                val orderHistoryIntent = Intent(this.activity, OrderHistoryDetailNewActivity::class.java)
                orderHistoryIntent.putExtra("intent_order_id", checkoutData!!.orderId)
                orderHistoryIntent.putExtra("intet_order_type", orderType)
                startActivity(orderHistoryIntent)
            }
        })

        // No network check here; the tap only logs an event and sets a flag on the host, so the
        // host must be a CheckoutSuccessActivity or the cast throws.
        binding?.buttonsBinding?.trackButton.subscribeClick {
            trackEvent("Order Success", "Cross-sell Track Order Clicked", null)
            (activity as CheckoutSuccessActivity).isExpandedOrderTracking = true
        }

        binding?.buttonsBinding?.homeButton.subscribeClick(OnClickListener {
            // Same check as isConnected, written inline.
            if (Util.isNetworkConnected(requireActivity())) {
                BaseMvpActivity.sessionExpired = true
                val mainIntent = Intent(activity, MainActivity::class.java)
                mainIntent.putExtra("fromOrderSuccess", true)
                mainIntent.putExtra("fromVendorSuccess", vendorName)
                startActivity(mainIntent)
            } else {
                Util.showNoInternet(activity)
            }
        })
    }

    /** Logs a tap on this screen as an analytics event named by its category. */
    private fun trackEvent(category: String, action: String, label: String?) {
        // Does nothing once the fragment is detached and has no context.
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(
            category.replace(' ', '_'),
            Bundle().apply {
                putString("action", action)
                putString("label", label)
            }
        )
    }

    companion object
}
