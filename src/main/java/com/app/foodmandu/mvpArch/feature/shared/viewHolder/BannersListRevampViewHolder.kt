/*
 * Turns a store item's brand list into banner slides inside a slider view. bind reads the slider
 * and indicator from the lateinit binding, then picks auto-cycling or a static slide from the
 * banner count, clears earlier slides and adds one image slide per banner. A null or empty brand
 * list hides both the slider and its indicator instead.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.OneMartBannerBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.customView.SlideItemOnemart
import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.StoreBannerSliderView
import com.app.foodmandu.util.libs.baseSliderView.Transformers.DefaultTransformer

class BannersListRevampViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Assigned by the creating code; bind reads it first, so binding an item before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OneMartBannerBinding
    var sliderLayout: SliderLayout? = null
    var pagerIndicator: PagerIndicator? = null

    fun bind(item: StoreProductsItem?) {
        sliderLayout = binding.bannerSlider
        pagerIndicator = binding.bannerIndicator

        val brand = item?.brandList
        brand?.also { banners ->
            if (banners.isNotEmpty()) {
                // With three banners the slider cycles and shows its indicator; with exactly one
                // it stays still and the indicator is made invisible, keeping its space, rather
                // than gone.
                if (banners.size > 1) {
                    sliderLayout?.startAutoCycle()
                    sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible)
                    sliderLayout?.setPagerTransformer(false, DefaultTransformer())
                } else {
                    sliderLayout?.stopAutoCycle()
                    sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
                    sliderLayout?.setPagerTransformer(false, DefaultTransformer())
                }

                // One listener object shared as the click handler of every slide built below.
                val slidePagerAdapter =
                    SlideItemOnemart(itemView.context, banners, binding.bannerSlider)

                // The holder is reused across items, so slides from an earlier bind are dropped
                // here before the new ones are added.
                sliderLayout?.removeAllSliders()

                for (data in banners) {

                    val sliderView: BaseSliderView = StoreBannerSliderView(slidePagerAdapter.context)

                    //when using banner image
                    val bannerImageLink = data.productImage
                    // an image source may only be assigned once per slide
                    if (sliderView.imageRes != 0) {
                        throw IllegalStateException("Call multi image function,you only have permission to call it once")
                    }
                    sliderView.imageUrl = bannerImageLink

                    //when use banner image end here

                    //initialize SliderView with you need
                    sliderView.onSliderClickListener = slidePagerAdapter

                    sliderLayout?.let { layout ->
                        val sliderAdapter = layout.sliderAdapter
                        // Each slide reports image loading to the slider's own adapter, and that
                        // adapter is refreshed after every single addition, so n banners cause n
                        // refreshes.
                        sliderView.imageLoadListener = sliderAdapter
                        sliderAdapter.sliders.add(sliderView)
                        sliderAdapter.notifyDataSetChanged()
                    }
                }

                sliderLayout?.visibility = View.VISIBLE
            } else {
                sliderLayout?.visibility = View.GONE
                pagerIndicator?.visibility = View.GONE
            }
        } ?: kotlin.run {
            sliderLayout?.visibility = View.GONE
            pagerIndicator?.visibility = View.GONE
        }
    }
}
