/*
 * Feeds a vertical RecyclerView with home page rows, where each DisplayPair's type string picks
 * one of fifteen view types, each with its own layout and view holder. Binding looks up each row's
 * HomeCategoryItems by type name and the pair's layoutId. It then passes the title view through
 * the holder's callback and installs a nested layout manager and adapter for the row's sub items.
 * Several horizontal rows measure their item titles with hasTextWiderThan and set a fixed
 * RecyclerView height through heightFromDp, or wrap content when no measured text is too wide. The
 * constructor's callbacks reach the rows only through the holders made in onCreateViewHolder, so
 * every bind branch depends on the holder class created for its own view type.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.homePageAdapter

import app.listeners.SwitchClickListener
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.feature.custom.CircularDynamicListAdapter
import com.app.foodmandu.feature.custom.CircularListAdapter
import com.app.foodmandu.feature.custom.FoodPriceCatAdapter
import com.app.foodmandu.feature.custom.ImageNameQuantityPriceAdapter
import com.app.foodmandu.feature.custom.LargeHorizonalAdapter
import com.app.foodmandu.feature.custom.LargeHorizonalFoodAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.feature.custom.SmallImageVerticalAdapter
import com.app.foodmandu.feature.custom.ThreeByTwoAdapter
import com.app.foodmandu.feature.custom.TwoByTwoAdapter
import com.app.foodmandu.feature.custom.layoutP.CircularListWithTitleAdapter
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutAVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutAVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBannerVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBannerVHTransformer
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCVHCircularListClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCategoryVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCategoryVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutDVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutDVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutEVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutEVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutFVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutFVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutGVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutGVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutHVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutHVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutIVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutIVHItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutJVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutJVHSliderClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutKVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutKVHCircularListClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.customView.SlideItem
import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator
import com.app.foodmandu.util.libs.baseSliderView.Transformers.DefaultTransformer
import com.bumptech.glide.Glide

/**
 * Takes a nullable list of rows and four callbacks typed with Any. Binding calls a holder's
 * enclosingViewCallback, which is setEnclosingViewFunctionality for most types, with the title
 * view, the row's HomeCategoryItems and the type string such as "B". homeFragment is handed only
 * to banner holders.
 */
class HomePageLayoutAdapter(val items: ArrayList<DisplayPair>?, val homeFragment: HomeFragment, val setEnclosingViewFunctionality: (Any?, Any?, Any) -> Unit
                            , val categoryClickController: (Any?, Any?, Any) -> Unit, val setSeeMoreBehaviour: (Any?) -> Unit
                            , val categoryClick: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is created or bound until a list is supplied.
        return items?.size ?: 0
    }

    override fun getItemViewType(i: Int): Int {
        val displayData = items?.get(i)
        // Maps the row's type string to a view type: "O" becomes 12 and "K" becomes 13, out of
        // letter order. An unknown type, a null type or a null list entry falls to 14, the
        // out-of-order layout. Changing a number here needs the same change in onCreateViewHolder
        // and onBindViewHolder, which pick the holder class by this number.
        return when (displayData?.type){
            "BANNER" -> 0
            "CATEGORIES" -> 1
            "A" -> 2
            "B" -> 3
            "C" -> 4
            "D" -> 5
            "E" -> 6
            "F" -> 7
            "G" -> 8
            "H" -> 9
            "I" -> 10
            "J" -> 11
            "O" -> 12
            "K" -> 13
            else -> 14
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own layout against parent without attaching it, and creates
        // the holder class that onBindViewHolder casts to for the same number. A mismatch between
        // the two would throw ClassCastException at bind time.
        return when (type) {
            0 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.home_slider_layout, parent, false)
                LayoutBannerVH(view,homeFragment)
            }
            1 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.small_horizontal_layout, parent, false)
                // The category row gets categoryClick as its see-more callback instead of
                // setSeeMoreBehaviour, and no category click controller is assigned to it.
                LayoutCategoryVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    seeMoreCallback = categoryClick
                }
            }
            2 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.circular_layout, parent, false)
                // Unlike the other types, LayoutAVH receives setEnclosingViewFunctionality,
                // categoryClickController and setSeeMoreBehaviour through its constructor instead
                // of through properties set afterwards.
                LayoutAVH(view,setEnclosingViewFunctionality,categoryClickController,setSeeMoreBehaviour)
            }
            3 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.large_horizontal_layout, parent, false)
                LayoutBVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                    seeMoreCallback = setSeeMoreBehaviour
                }
            }
            4 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.small_horizontal_layout, parent, false)
                // Shares small_horizontal_layout with the category row, so both bind by finding
                // homeRecyclerView and category_title in it.
                LayoutCVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            5 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.large_vertical_layout_with_two_texts, parent, false)
                LayoutDVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            6 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.image_name_quantity_price_layout, parent, false)
                LayoutEVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                    seeMoreCallback = setSeeMoreBehaviour
                }
            }
            7 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.large_horizontal_food_layout, parent, false)
                LayoutFVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                    seeMoreCallback = setSeeMoreBehaviour
                }
            }
            8 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.three_column_layout, parent, false)
                LayoutGVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            9 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.large_vertical_layout, parent, false)
                LayoutHVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            10 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.two_column_layout, parent, false)
                LayoutIVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            11 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.large_vertical_slider_layout, parent, false)
                LayoutJVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                }
            }
            12 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.home_out_of_order_layout, parent, false)
                LayoutOVH(view).apply {
                    // The out-of-service holder stores categoryClickController, not
                    // setEnclosingViewFunctionality, in its enclosingViewCallback.
                    enclosingViewCallback = categoryClickController
                }
            }
            13 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.custom_linear_layout, parent, false)
                LayoutKVH(view).apply {
                    enclosingViewCallback = setEnclosingViewFunctionality
                    categoryClickCallback = categoryClickController
                    seeMoreCallback = setSeeMoreBehaviour
                }
            }
            14 -> {
                val view = InlineHelpers.inflateView(parent, R.layout.layout_out_of_order, parent, false)
                LayoutOutOfOrderVH(view).apply {
                    enclosingViewCallback = categoryClickController
                }
            }
            else -> {
                val view = InlineHelpers.inflateView(parent, R.layout.home_slider_layout, parent, false)
                LayoutBannerVH(view,homeFragment)
            }
        }
    }

    /**
     * Fills one out-of-order row from the first sub item of the OUT_OF_SERVICE category matching
     * the row's layoutId: it sets the name, image, description and button text. A missing row,
     * category or sub item leaves every text null and hands Glide a null model. A null layoutId is
     * looked up as 0.
     */
    fun bindOutOfOrder(holder: LayoutOutOfOrderVH, position: Int) {
        val slideItem = items?.get(position)

        val productImage = holder.itemView.findViewById<ImageView>(R.id.product_image)
        val productName = holder.itemView.findViewById<TextView>(R.id.product_name)
        val productDesc = holder.itemView.findViewById<TextView>(R.id.product_desc)
        val productBtn = holder.itemView.findViewById<Button>(R.id.out_of_order_btn)

        val homeCategoryItems = HomeCategoryItems.getCategoryByType("OUT_OF_SERVICE", slideItem?.layoutId?:0)
        val homeSubCategoryDTOList: List<ReferenceItem> = homeCategoryItems?.getHomeSubCategoryDTOs(false) ?: emptyList()

        productName.text = homeSubCategoryDTOList.firstOrNull()?.title
        Glide.with(holder.itemView.context).load(homeSubCategoryDTOList.firstOrNull()?.imageUrl).into(productImage)

        // The image height follows the screen width by a fixed factor, so the box keeps one shape
        // on every screen. For a 1000 px wide screen, 1000 × 0.837037 = 837.037, which truncates
        // to 837 px.
        val screenWidth = DensityUtils.getScreenWidth(holder.itemView.context)
        val boxHeight = screenWidth * 0.837037f
        // The cast needs the product image's parent in this layout to be a ConstraintLayout.
        // Writing the params back makes the view apply the new height.
        val params = productImage.layoutParams as ConstraintLayout.LayoutParams
        params.height = boxHeight.toInt()
        productImage.layoutParams = params

        productDesc.text = homeSubCategoryDTOList.firstOrNull()?.subtitle1
        productBtn.text = homeSubCategoryDTOList.firstOrNull()?.subtitle2

        // The listener gets the whole sub item list, the holder and 5. The type 12 branch builds
        // the same listener with 4.
        productBtn.setOnClickListener(SwitchClickListener(homeSubCategoryDTOList, holder, 5))
    }

    /**
     * Recomputes the view type from items instead of reading it from the holder, then casts the
     * holder to the class created for that number. Most branches return early when
     * HomeCategoryItems has no category for the row's type and layoutId, with 0 used when the
     * layoutId is absent. In that case the nested list keeps whatever an earlier bind left in it.
     */
    override fun onBindViewHolder(mainViewHolder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            0 -> {
                val viewHolder = mainViewHolder as LayoutBannerVH
                val slideItem = items?.get(i)
                // The slider and indicator views are looked up and stored on the holder on every
                // bind, before the early return, because the rest of this branch reads them from
                // the holder.
                viewHolder.sliderLayout = viewHolder.itemView.findViewById(R.id.homeSlider)
                viewHolder.pagerIndicator = viewHolder.itemView.findViewById(R.id.custom_indicator)
                val homeCategoryItems = HomeCategoryItems.getCategoryByType("BANNER", slideItem?.layoutId?: 0) ?: return
                val ratio = homeCategoryItems.ratio
                var displayRatio = 0f
                // The ratio text is split on ":" and displayRatio becomes the first part divided
                // by the second, so "1:2" gives 0.5.
                if (ratio != null && ratio.isNotEmpty()) {
                    try {
                        val ratioSplit = ratio.split(":").toTypedArray()
                        // A part equal to "0" leaves 0f. Text without a colon makes ratioSplit[1]
                        // throw, and non-numeric parts make toFloat throw. In both cases the catch
                        // prints the trace and displayRatio stays 0f, which selects the default
                        // height below.
                        displayRatio = if (ratioSplit.isNotEmpty() && ratioSplit[0] != "0" && ratioSplit[1] != "0") {
                            ratioSplit[0].toFloat() / ratioSplit[1].toFloat()
                        } else {
                            0f
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                val screenWidth = DensityUtils.getScreenWidth(viewHolder.itemView.context)
                // The slider height is displayRatio times the screen width. For example, "1:2" on
                // a 1080 px screen gives 0.5 × 1080 = 540 px. With no usable ratio, 0.52 × 1080 =
                // 561.6 is used and truncated to 561 px.
                val height = if (displayRatio > 0f) {
                    displayRatio * screenWidth
                } else {
                    0.52f * screenWidth
                }
                // sliderLayout was assigned from findViewById above, so the assertion throws only
                // if the layout lacks homeSlider. The params cast needs the slider's parent to be
                // a RelativeLayout.
                val sliderLayout = viewHolder.sliderLayout!!
                val sliderParams = sliderLayout.layoutParams as RelativeLayout.LayoutParams
                sliderParams.height = height.toInt()
                sliderLayout.layoutParams = sliderParams

                val list = homeCategoryItems.getHomeSubCategoryDTOs(false)
                val homeSubCategoryDTOList = list as ArrayList<ReferenceItem>
                if (!homeSubCategoryDTOList.isEmpty()) {

                    // A single slide hides the indicator, stops auto cycling and uses
                    // LayoutBannerVHTransformer. Two or more slides pass 5000 to setDuration, show
                    // the indicator, start cycling and use DefaultTransformer. Both paths set
                    // indicator visibility, cycling and the transformer, so a recycled holder
                    // coming from the other case does not keep its old settings.
                    if (homeSubCategoryDTOList.size == 1) {
                        viewHolder.sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
                        viewHolder.sliderLayout?.stopAutoCycle()
                        viewHolder.sliderLayout?.setPagerTransformer(false, LayoutBannerVHTransformer())

                    } else{
                        viewHolder.sliderLayout?.setDuration(5000)
                        viewHolder.sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible)
                        viewHolder.sliderLayout?.startAutoCycle()
                        viewHolder.sliderLayout?.setPagerTransformer(false, DefaultTransformer())
                    }

                    // Slides are loaded only after the slider has been sized and configured. The
                    // fragment reaches SlideItem through the holder, not through the adapter
                    // field.
                    SlideItem(viewHolder.sliderLayout, viewHolder.itemView.context, viewHolder.homeFragment, homeSubCategoryDTOList).loadSlides()

                    viewHolder.sliderLayout?.visibility = View.VISIBLE

                } else {
                    // With no sub items, both the slider and the indicator view are hidden while
                    // the row itself stays in the list.
                    viewHolder.sliderLayout?.visibility = View.GONE
                    viewHolder.pagerIndicator?.visibility = View.GONE
                }

            }
            1 -> {
            val viewHolder = mainViewHolder as LayoutCategoryVH
                val slideItem = items?.get(i)
            val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.homeRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("CATEGORIES", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title)
                // The title view, the category and "CATEGORIES" go to enclosingViewCallback before
                // the empty check below, so the title is handled even for a row that is then
                // hidden.
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"CATEGORIES")
            // The items come from CategoryItem.getFeaturedinHome(), not from the row's
            // HomeCategoryItems, which in this branch serves only the title callback.
            val categoryItemList = CategoryItem.getFeaturedinHome() as ArrayList<CategoryItem>

                // When nothing is featured, the whole row is hidden. The VISIBLE below is needed
                // because a recycled holder may still be hidden from an earlier bind.
                if (CategoryItem.getFeaturedinHome().isEmpty()){
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                viewHolder.itemView.visibility = View.VISIBLE
            recyclerView.isNestedScrollingEnabled = false
            val linearLayoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.layoutManager = linearLayoutManager
            val horizontolCatAdapter = CircularListAdapter( viewHolder.itemView.context,categoryItemList)
                // The click listener gets the same list the adapter shows, so a clicked position
                // indexes the matching item.
                horizontolCatAdapter.itemClickListener = LayoutCategoryVHItemClickListener(viewHolder, categoryItemList)
            recyclerView.adapter = horizontolCatAdapter
        }
            2 -> {
            val viewHolder = mainViewHolder as LayoutAVH
                val slideItem = items?.get(i)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("A", slideItem?.layoutId?:0) ?: return
                // The see-more settings are looked up by the category's seeMoreSettingId and
                // passed to the nested adapter with the list.
                val seeMoreSettings = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_a)
                viewHolder.setEnclosingViewFunctionality(categoryTitle, homeCategoryItems,"A")
            // The assertion makes a found category with a null sub item list throw here. The same
            // list feeds the adapter, the width check and the click listener.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)!!
            // Null items and null or blank titles are left out of the width check.
            val titles = list.filterNotNull().mapNotNull { item -> item.title?.takeIf { it.isNotBlank() } }

            val layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Lets the horizontal layout manager prefetch up to 20 items when this nested list is
            // about to come on screen.
            layoutManager.initialPrefetchItemCount = 20
                val recyclerView = viewHolder.recyclerView!!
            recyclerView.layoutManager = layoutManager

            val horizontolCatAdapter = FoodPriceCatAdapter( viewHolder.itemView.context,list, seeMoreSettings)
                recyclerView.adapter = horizontolCatAdapter
                recyclerView.isNestedScrollingEnabled = false

            // Titles drawn at 15 sp are checked against a 162 dp width.
            val hasWrappedTitle = hasTextWiderThan(viewHolder.itemView.context, titles, 15f, 162f)
            val hasNoSubtitle = list.filterNotNull().all { it.subtitle1.isNullOrBlank() }
            // The combined case must come first, or hasNoSubtitle alone would catch it. Both flags
            // give 222 dp, no subtitles alone gives 200 dp, a too-wide title alone gives 246 dp,
            // and otherwise the row wraps content. An empty list makes all() true, so it gets 200
            // dp.
            val heightDp: Float? = when {
                hasNoSubtitle && hasWrappedTitle -> 222f
                hasNoSubtitle -> 200f
                hasWrappedTitle -> 246f
                else -> null
            }
            // The height is set on every bind, so a recycled holder with an earlier fixed height
            // is reset to wrap content when heightDp is null. On a density 2.0 screen, 246 dp
            // becomes 492 px.
            recyclerView.layoutParams.height = heightFromDp(viewHolder.itemView.context, heightDp)
            recyclerView.requestLayout()

            // The listener is set after the adapter is attached and receives the list, the holder
            // and the category.
            horizontolCatAdapter.itemClickListener = LayoutAVHItemClickListener( list,viewHolder,homeCategoryItems)

        }
            3 -> {
                val viewHolder = mainViewHolder as LayoutBVH
                val slideItem = items?.get(i)
                val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.largeRecyclerView)
                val homeCategoryItems = HomeCategoryItems.getCategoryByType("B", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_b)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"B")
                val seeMoreSettings = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)

                recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.isNestedScrollingEnabled = false
                // The assertion throws when the found category has a null list. Titles and
                // subtitle2 values are collected separately, skipping nulls and blanks.
                val list = homeCategoryItems.getHomeSubCategoryDTOs(true)!!
                val titles = list.filterNotNull().mapNotNull { item -> item.title?.takeIf { it.isNotBlank() } }
                val subtitles = list.filterNotNull().mapNotNull { item -> item.subtitle2?.takeIf { it.isNotBlank() } }

                val largeHorizonalAdapter = LargeHorizonalAdapter( viewHolder.itemView.context,list, seeMoreSettings)
                largeHorizonalAdapter.itemClickListener = LayoutBVHItemClickListener(list, viewHolder, homeCategoryItems)
                recyclerView.adapter = largeHorizonalAdapter

                // Titles at 15 sp and subtitle2 values at 12 sp are both measured against 215 dp.
                // If either is too wide the row gets 255 dp, otherwise it wraps content. Unlike
                // rows A and F, subtitle1 plays no part in the height here.
                val hasWrappedTitle = hasTextWiderThan(viewHolder.itemView.context, titles, 15f, 215f)
                val hasWrappedSubtitle = hasTextWiderThan(viewHolder.itemView.context, subtitles, 12f, 215f)

                val heightDp: Float? = if (hasWrappedTitle || hasWrappedSubtitle) {
                    255f
                } else {
                    null
                }

                recyclerView.layoutParams.height = heightFromDp(viewHolder.itemView.context, heightDp)
                recyclerView.requestLayout()
            }
            4 -> {
                val viewHolder = mainViewHolder as LayoutCVH
                val slideItem = items?.get(i)
            val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.homeRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("C", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"C")
            recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            // The list may be null at this point, and the check below hides the row in that case.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)
                // The row is hidden when its own list is null or empty, so list is non-null
                // further down.
                if (list.isNullOrEmpty()){
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                viewHolder.itemView.visibility = View.VISIBLE
            // This adapter receives its click listener through its constructor. The listener and
            // the adapter share the same list.
            val horizontolCatAdapter = CircularDynamicListAdapter( viewHolder.itemView.context, list,  LayoutCVHCircularListClickListener( list, viewHolder))
                recyclerView.adapter = horizontolCatAdapter
            val titles = list!!.filterNotNull().mapNotNull { item -> item.title?.takeIf { it.isNotBlank() } }
            // Titles at 12 sp are checked against 70 dp. Any wider title gives 109 dp, otherwise
            // the row wraps content.
            val hasWrappedTitle = hasTextWiderThan(viewHolder.itemView.context, titles, 12f, 70f)
            val heightDp: Float? = if (hasWrappedTitle) {
                109f
            } else {
                null
            }
            recyclerView.layoutParams.height = heightFromDp(viewHolder.itemView.context, heightDp)
            recyclerView.requestLayout()
        }
            5 -> {
                val viewHolder = mainViewHolder as LayoutDVH
                val slideItem = items?.get(i)
            val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.largeVerticalRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("D", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_d)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"D")
            // Unlike rows A, B and F, this list is not asserted non-null and no height is set. It
            // goes straight to the vertical adapter and its listener.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)
            recyclerView.isNestedScrollingEnabled = false

            recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.VERTICAL, false)
            val largeVerticalAdapter = LargeVerticalAdapter( viewHolder.itemView.context,list)
            largeVerticalAdapter.itemClickListener = LayoutDVHItemClickListener( list, viewHolder)

            recyclerView.adapter = largeVerticalAdapter
        }
            6 -> {
                val viewHolder = mainViewHolder as LayoutEVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.imageNameQuantityPriceRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("E", slideItem?.layoutId?:0) ?: return
                val seeMoreSettings = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_e)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"E")
            recyclerView.isNestedScrollingEnabled = false

            val linearLayoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayoutManager

            // The adapter and listener share this list. The listener also gets the category, like
            // rows A, B, F and K.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)

            val dashBoardQuantityPriceAdapter = ImageNameQuantityPriceAdapter( viewHolder.itemView.context,list, seeMoreSettings)
            dashBoardQuantityPriceAdapter.itemClickListener = LayoutEVHItemClickListener(list, viewHolder, homeCategoryItems)

            // set home adapter
            recyclerView.adapter = dashBoardQuantityPriceAdapter
        }
            7 -> {
                val viewHolder = mainViewHolder as LayoutFVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.largeHorizonalRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("F", slideItem?.layoutId?:0) ?: return
                val seeMoreSettings = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_f)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"F")

            recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            // The assertion throws for a null list. The same list feeds the adapter, the listener
            // and the height checks below.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)!!
            val titles = list.filterNotNull().mapNotNull { item -> item.title?.takeIf { it.isNotBlank() } }

            val largeHorizonalAdapter = LargeHorizonalFoodAdapter( viewHolder.itemView.context, list, seeMoreSettings)
            largeHorizonalAdapter.itemClickListener = LayoutFVHItemClickListener( list, viewHolder, homeCategoryItems)
            recyclerView.adapter = largeHorizonalAdapter

            // Titles at 15 sp are checked against 242 dp.
            val hasWrappedTitle = hasTextWiderThan(viewHolder.itemView.context, titles, 15f, 242f)
            val hasNoSubtitle = list.filterNotNull().all { it.subtitle1.isNullOrBlank() }
            // As in row A, the combined case comes first. Both flags give 262 dp, no subtitles
            // alone gives 242 dp, a too-wide title alone gives 287 dp, and otherwise the row wraps
            // content. An empty list counts as having no subtitles.
            val heightDp: Float? = when {
                hasNoSubtitle && hasWrappedTitle -> 262f
                hasNoSubtitle -> 242f
                hasWrappedTitle -> 287f
                else -> null
            }
            recyclerView.layoutParams.height = heightFromDp(viewHolder.itemView.context, heightDp)
            recyclerView.requestLayout()
        }
            8 -> {
                val viewHolder = mainViewHolder as LayoutGVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.threeColumnRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("G", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_g)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"G")

            // The list is fetched with false, like the banner and out-of-service rows, while the
            // other list rows pass true.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(false)

            recyclerView.isNestedScrollingEnabled = false
            // The grid has three columns. It fills the row with nested scrolling off, so the outer
            // list does the scrolling.
            recyclerView.layoutManager = GridLayoutManager(viewHolder.itemView.context, 3)

            val threeByTwoAdapter = ThreeByTwoAdapter( viewHolder.itemView.context,list)
            threeByTwoAdapter.itemClickListener = LayoutGVHItemClickListener( list, viewHolder)

                recyclerView.adapter = threeByTwoAdapter

        }
            9 -> {
                val viewHolder = mainViewHolder as LayoutHVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.largeVerticalRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("H", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_h)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"H")
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)

            recyclerView.isNestedScrollingEnabled = false
            // This LinearLayoutManager uses the default vertical orientation.
            recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context)

            val smallImageVerticalAdapter = SmallImageVerticalAdapter( viewHolder.itemView.context,list)
            smallImageVerticalAdapter.itemClickListener = LayoutHVHItemClickListener( list, viewHolder)
            recyclerView.adapter = smallImageVerticalAdapter
        }
            10 -> {
                val viewHolder = mainViewHolder as LayoutIVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.twoColumnRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("I", slideItem?.layoutId?:0) ?: return
            HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_i)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"I")
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)

            recyclerView.isNestedScrollingEnabled = false
            // The grid has two columns, and each item's span is left at the default of one.
            recyclerView.layoutManager = GridLayoutManager(viewHolder.itemView.context, 2)

            val twoByTwoAdapter = TwoByTwoAdapter( viewHolder.itemView.context,list)
            twoByTwoAdapter.itemClickListener = LayoutIVHItemClickListener( list, viewHolder)
            recyclerView.adapter = twoByTwoAdapter

        }
            11 -> {
                val viewHolder = mainViewHolder as LayoutJVH
                val slideItem = items?.get(i)
            val recyclerView: RecyclerView = viewHolder.itemView.findViewById(R.id.largeVerticalRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("J", slideItem?.layoutId?:0) ?: return
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_j)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"J")

            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)

            // Before the adapter is made, each sub item's referenceItemList is set from
            // ReferenceItem.getReferenceItemsFromDb, using the item's id as a Long. This read
            // repeats on every bind of the row.
            for (index in list.indices) {
                list[index].referenceItemList = ReferenceItem.getReferenceItemsFromDb(list[index].id.toLong())
            }

            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.VERTICAL, false)
            // The slider click listener gets only the holder, not the list.
            val largeVerticalAndSliderAdapter = LargeVerticalAndSliderAdapter( viewHolder.itemView.context,list,  LayoutJVHSliderClickListener(viewHolder))
            recyclerView.adapter = largeVerticalAndSliderAdapter
        }
            12 -> {
                val viewHolder = mainViewHolder as LayoutOVH
                val slideItem = items?.get(i)
                // Binds the same views as bindOutOfOrder, but on the home_out_of_order_layout
                // created for type 12.
                val productImage = viewHolder.itemView.findViewById<ImageView>(R.id.product_image)
                val productName = viewHolder.itemView.findViewById<TextView>(R.id.product_name)
                val productDesc = viewHolder.itemView.findViewById<TextView>(R.id.product_desc)
                val productBtn = viewHolder.itemView.findViewById<Button>(R.id.out_of_order_btn)

                // As in bindOutOfOrder, a missing category or an empty list leaves the texts null
                // and loads a null image.
                val homeCategoryItems = HomeCategoryItems.getCategoryByType("OUT_OF_SERVICE", slideItem?.layoutId?:0)
                    val list = homeCategoryItems?.getHomeSubCategoryDTOs(false)
                // The safe cast turns a null list or a non-ArrayList into an empty ArrayList. The
                // banner branch uses a plain cast instead.
                val homeSubCategoryDTOList = list as? ArrayList<ReferenceItem> ?: ArrayList()

                productName.text = homeSubCategoryDTOList.firstOrNull()?.title
                Glide.with(viewHolder.itemView.context).load(homeSubCategoryDTOList.firstOrNull()?.imageUrl).into(productImage)

                val screenWidth = DensityUtils.getScreenWidth(viewHolder.itemView.context)
                // This is the same width factor as bindOutOfOrder: a 1000 px screen gives an 837
                // px tall image.
                val boxHeight = screenWidth * 0.837037f
                val params = productImage.layoutParams as ConstraintLayout.LayoutParams
                params.height = boxHeight.toInt()
                productImage.layoutParams = params

                productDesc.text = homeSubCategoryDTOList.firstOrNull()?.subtitle1
                productBtn.text = homeSubCategoryDTOList.firstOrNull()?.subtitle2

                // This row passes 4 to SwitchClickListener, where bindOutOfOrder passes 5.
                productBtn.setOnClickListener(SwitchClickListener(homeSubCategoryDTOList, viewHolder, 4))
            }

            13 -> {
                val viewHolder = mainViewHolder as LayoutKVH
                val slideItem = items?.get(i)
            val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.customLinearRecyclerView)
            val homeCategoryItems = HomeCategoryItems.getCategoryByType("K", slideItem?.layoutId?:0) ?: return
                val seeMoreSettings = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
                val categoryTitle = viewHolder.itemView.findViewById<View>(R.id.category_title_k)
                viewHolder.enclosingViewCallback(categoryTitle, homeCategoryItems,"K")

                recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false

            // isEmpty is called directly, so this list is non-null here. An empty list hides the
            // row, and the VISIBLE below undoes that for recycled holders.
            val list = homeCategoryItems.getHomeSubCategoryDTOs(true)
                // The row is hidden when its own list is empty.
                if (list.isEmpty()){
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                viewHolder.itemView.visibility = View.VISIBLE
            // Appends one null entry after the real items. For three sub items, the adapter and
            // the click listener both see four entries, the last being null.
            list.add(null)

            val horizontolCatAdapter = CircularListWithTitleAdapter( list, LayoutKVHCircularListClickListener(list, viewHolder, homeCategoryItems),seeMoreSettings)
            recyclerView.adapter = horizontolCatAdapter

                // filterNotNull drops the appended null before the title and subtitle checks. The
                // checks therefore see only the real items.
                val titles = list.filterNotNull().mapNotNull { item -> item.title?.takeIf { it.isNotBlank() } }
                val hasNoSubtitle = list.filterNotNull().all { it.subtitle1.isNullOrBlank() }
                // Titles at 12 sp are checked against 75 dp.
                val hasWrappedTitle = hasTextWiderThan(viewHolder.itemView.context, titles, 12f, 75f)

            // Both flags give 121 dp, no subtitles alone gives 101 dp, a too-wide title alone
            // gives 135 dp, and otherwise the row wraps content.
            val heightDp: Float? = when {
                hasNoSubtitle && hasWrappedTitle -> 121f
                hasNoSubtitle -> 101f
                hasWrappedTitle -> 135f
                else -> null
            }

            recyclerView.layoutParams.height = heightFromDp(viewHolder.itemView.context, heightDp)
            recyclerView.requestLayout()
        }
            14 -> {
                // View type 14 covers unknown and null row types, and its binding is shared
                // through bindOutOfOrder.
                bindOutOfOrder(mainViewHolder as LayoutOutOfOrderVH, i)
            }
            else -> {
                bindOutOfOrder(mainViewHolder as LayoutOutOfOrderVH, i)
            }
        }
    }

    // True when any text, drawn in the default typeface at the given sp size, is wider than maxWidthDp
    private fun hasTextWiderThan(context: Context, texts: List<String>, textSizeSp: Float, maxWidthDp: Float): Boolean {
        val typeface = Typeface.DEFAULT
        val paint = TextPaint()
        paint.isAntiAlias = true
        // sp converts with the scaled density and dp with the plain density. A larger font setting
        // therefore grows the measured text while the limit stays the same, so more titles count
        // as too wide.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.resources.displayMetrics)
        paint.typeface = typeface
        val maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDp, context.resources.displayMetrics)
        // measureText returns one unwrapped line's width. Only a strictly greater width counts,
        // and an empty list returns false.
        return texts.any { paint.measureText(it) > maxWidth }
    }

    // Converts a height in dp to pixels; no height means wrap content
    private fun heightFromDp(context: Context, heightDp: Float?): Int {
        return if (heightDp != null) {
            // toInt truncates. For example, 109 dp at density 2.625 is 286.125, which gives 286
            // px.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources.displayMetrics).toInt()
        } else {
            // WRAP_CONTENT is returned as the height itself, and the layout params read it as wrap
            // content rather than as a pixel size.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object
}
