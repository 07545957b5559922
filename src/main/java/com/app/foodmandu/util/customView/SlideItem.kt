package com.app.foodmandu.util.customView

import android.content.Context

import androidx.fragment.app.Fragment

import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.StoreBannerSliderView

/**
 * Fills a slider with banner pages: the sliders of a category, or the banner items of a home
 * row. A tap on a page tells the listener where the page leads and its position; on the home
 * feed the listener is the home screen when it implements VendorSliderClickListener. A null
 * slider or context shows nothing.
 */
class SlideItem private constructor(
    private val slider: SliderLayout?,
    private val context: Context?,
    private val listener: VendorSliderClickListener?,
) {

    interface VendorSliderClickListener {
        fun onSliderLinkClicked(link: Link?, position: Int)

        /** A slide that leads to a search (its type and keyword) rather than to a vendor. */
        fun onTypeItemClicked(position: Int, type: String?, keyword: String?) {}

        /** A slide that leads to a vendor, and to one of its foods when the second id is set. */
        fun onVendorClicked(position: Int, position1: Int) {}
    }

    /** The slider the pages are shown in. */
    val sliderLayout: SliderLayout?
        get() = slider

    private var categorySliders: List<ResItemSlider?> = emptyList()
    private var homeBanners: List<ReferenceItem?> = emptyList()

    constructor(slider: SliderLayout?, sliders: List<ResItemSlider?>?, context: Context?, listener: VendorSliderClickListener?) :
        this(slider, context, listener) {
        categorySliders = sliders.orEmpty()
    }

    constructor(slider: SliderLayout?, context: Context?, homeFragment: Fragment?, banners: List<ReferenceItem?>?) :
        this(slider, context, homeFragment as? VendorSliderClickListener) {
        homeBanners = banners.orEmpty()
    }

    /** The category sliders; each leads to its target vendor and menu. */
    fun initSlider() {
        show(categorySliders.map { item ->
            item?.sliderImage to Link().apply {
                vendor_id = item?.targetVendorId?.toLong()
                menu_id = item?.targetMenuId?.toLong()
                action = item?.action
                keyword = item?.keyword
                type = if (item?.targetVendorId != null) "Vendor" else null
            }
        })
    }

    /** The home row's banners; each leads where its saved link points. */
    fun loadSlides() {
        show(homeBanners.map { banner -> banner?.imageUrl to ReferenceItem.getLinkInfo(banner?.linkId) })
    }

    private fun show(pages: List<Pair<String?, Link?>>) {
        val layout = slider ?: return
        val context = context ?: return
        layout.removeAllSliders()
        pages.forEachIndexed { position, (image, link) ->
            val page = StoreBannerSliderView(context)
            page.imageUrl = image
            page.onSliderClickListener = BaseSliderView.OnSliderClickListener {
                listener?.onSliderLinkClicked(link, position)
            }
            layout.addSlider(page)
        }
    }
}
