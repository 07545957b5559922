/*
 * Screen that shows a restaurant's rating summary and a list of user ratings. onCreate sets up a
 * full-screen window and the list, then bounces the rating animation. If the intent carries a
 * restaurant id, onCreate hands a VendorRatingLoadAction to the presenter. That action later calls
 * showVendorRating, which fills the text fields, picks a Lottie clip and appends the user ratings.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityVendorRatingBinding
import com.app.foodmandu.databinding.ToolbarOrderDetailBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.response.vedorRating.UserRating
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingAdapter
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick

class VendorRatingActivity : BaseMvpActivity<VendorRatingView, VendorRatingPresenter>(), VendorRatingView {

    /**
     * Stays null until onCreate inflates it, so every view access goes through safe calls.
     */
    private var binding: ActivityVendorRatingBinding? = null
    private var adapter: VendorRatingAdapter? = null
    /**
     * The same list instance is given to the adapter, so changing it here and then notifying the
     * adapter updates the RecyclerView.
     */
    private val ratings: ArrayList<UserRating> = ArrayList()

    override fun showVendorRating(response: VendorRatingResponse?) {
        binding?.tvVendorRating?.text = response?.vendorRating.toString()
        binding?.tvFoodRating?.text = String.format("(" + response?.foodRating + ")")
        binding?.tvPackageRating?.text = String.format("(" + response?.packageRating + ")")
        // Picks the clip by rating band. Below 3 uses the one-point clip, from 3 up to below 4
        // uses the three-point clip, and 4 or above uses the four-point clip. For example, 3.5
        // shows the three-point clip. No clip is set when the rating is null.
        response?.vendorRating?.let {
            when {
                it < 2 -> {
                    binding?.lottieRating?.setAnimation(R.raw.one_point_zero_rating)
                }
                it < 3 -> {
                    binding?.lottieRating?.setAnimation(R.raw.one_point_zero_rating)
                }
                it < 4 -> {
                    binding?.lottieRating?.setAnimation(R.raw.three_point_zero_rating)
                }
                it < 5 -> {
                    binding?.lottieRating?.setAnimation(R.raw.four_point_zero_rating)
                }
                else -> {
                    binding?.lottieRating?.setAnimation(R.raw.four_point_zero_rating)
                }
            }
        }
        binding?.tvMessage1?.text = response?.message1
        binding?.tvMessage2?.text = response?.message2
        // Appends to the list and does not replace it, so entries from an earlier call stay in the
        // list.
        response?.userRating?.let {
            ratings.addAll(it)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): VendorRatingPresenter {
        return VendorRatingPresenter()
    }

    companion object {
        val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires the window feature to be requested before any content is set, so this
        // runs ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityVendorRatingBinding.inflate(layoutInflater, null, false)
        setContentView(binding?.root)
        binding?.root?.applyInsets()
        ToolbarOrderDetailBinding.bind(layoutInflater.inflate(R.layout.toolbar_order_detail, null, false))
        val bundle = intent.extras
        val layoutManager = LinearLayoutManager(this@VendorRatingActivity)
        binding?.rvRating?.layoutManager = layoutManager
        // The adapter must exist before showVendorRating runs, or the notify call would be skipped
        // because adapter is still null.
        adapter = VendorRatingAdapter(this, ratings)
        binding?.rvRating?.adapter = adapter
        subscribeClick(binding?.ivBack) { finish() }
        binding?.let {
            val interpolator = EaseOutQuadInterpolator(this)
            // Moves the animation view down 25 px and back. It starts after a 200 ms delay and
            // each pass takes 800 ms. With repeatCount 3 it plays 4 times in all, and the ease-out
            // curve applies across the whole 0→25→0 path.
            val animation = ObjectAnimator.ofFloat(it.lottieRating, "translationY", 0f, 25f, 0f).apply {
                this.interpolator = interpolator
                startDelay = 200
                duration = 800
                repeatCount = 3
            }
            animation.start()
        }


        // Loading starts only when the extras hold "selected_restaurant_id". Without that key the
        // screen stays empty apart from the bounce.
        bundle?.let {
            if (it.containsKey("selected_restaurant_id")) {
                val selectedId = it.getString("selected_restaurant_id")
                presenter.ifViewAttached(
                        VendorRatingLoadAction(
                                this,
                                presenter,
                                selectedId
                        )
                )
            }
        }

    }
}
