/*
 * Builds a TabLayout of category tabs, each a custom view with an image and a title split over two
 * lines. The selected tab is styled in black medium type and the others in colorPrimaryDark. A
 * listener added after the tabs restyles them as the selection moves and reports the selected
 * tab's categoryId to onStoreCategorySelected. The initial position is then chosen either by
 * calling scrollToCategory or by selecting the default tab directly. A local suppressCallback
 * flag, captured by the listener, keeps that initial selection from being reported.
 */
package com.app.foodmandu.mvpArch.feature.shared

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.LayoutCustomStoreDetailTabBinding
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.dpToPx
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder
import com.google.android.material.tabs.TabLayout

class OneMartCustomTabLayout {
    /**
     * Copy of the last categoryList passed in; the selection listener maps tab positions through
     * it, so it must stay in the same order as the tabs.
     */
    private val categories = ArrayList<StoreCategoryResponseItem?>()

    fun setupTabLayout(
        context: Context,
        tabLayout: TabLayout?,
        categoryList: ArrayList<StoreCategoryResponseItem?>,
        onStoreCategorySelected: (Int?) -> Unit,
        selectedCategoryId: Int?,
        scrollToCategory: (Int) -> Unit,
        isScrollToFirst: Boolean
    ) {
        // Clear existing tabs and update categories
        tabLayout?.removeAllTabs()
        // Removing old listeners first keeps a repeated setup from leaving earlier listeners that
        // would report against the previous tab set.
        tabLayout?.clearOnTabSelectedListeners()
        categories.clear()
        categories.addAll(categoryList)
        // Starts at the second tab when Util.isSecondTabDefault() is true; it is reset to 0 below
        // when there is at most one category.
        var defaultTabIndex = 0
        if (Util.isSecondTabDefault()) {
            defaultTabIndex = 1
        }
        // Stays true until the initial selection is made, so onTabSelected restyles tabs but does
        // not call onStoreCategorySelected during setup.
        var suppressCallback = true
        tabLayout?.let {
            categories.forEachIndexed { index, category ->
                val tab = it.newTab()
                val binding = LayoutCustomStoreDetailTabBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_custom_store_detail_tab,
                        null, false
                    )
                )
                // Splits the words at size / 2: "Fresh Fruits And Vegetables" becomes "Fresh
                // Fruits" and "And Vegetables", and "Soft Drinks Cans" becomes "Soft" and "Drinks
                // Cans". A single word lands on the second line after an empty first line, and a
                // null name gives just the newline.
                val words = (category?.category ?: "").split(" ")
                val first = words.subList(0, words.size / 2).joinToString(" ")
                val second = words.subList(words.size / 2, words.size).joinToString(" ")
                val line = "$first\n$second"
                binding.tabTitle.text = line
                val imageView = binding.tabImage

                // The first tab gets the selected styling up front, since the listener that styles
                // tabs is attached only after all tabs exist.
                if (index == 0) {
                    imageView.loadImageWithPlaceholder(category?.imageUrl)
                    binding.tabTitle.setTextColor(ContextCompat.getColor(context, com.app.foodmandu.R.color.textBlack))
                    binding.tabTitle.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium))
                } else {
                    imageView.loadImageWithPlaceholder(category?.imageUrl)
                    binding.tabTitle.setTextColor(ContextCompat.getColor(context, com.app.foodmandu.R.color.colorPrimaryDark))
                }
                tab.setCustomView(binding.root)
                it.addTab(tab)

                // Margin adjustments
                val tabStrip = it.getChildAt(0)
                if (tabStrip is LinearLayout) {
                    val childCount = tabStrip.childCount
                    for (i in 0 until childCount) {
                        val tabView = tabStrip.getChildAt(i)
                        val params = tabView.layoutParams as? LinearLayout.LayoutParams
                        params?.let { p ->
                            val marginInPx = dpToPx(context, 16f)
                            p.marginEnd = marginInPx
                            tabView.layoutParams = p
                        }
                    }
                }
            }
        }

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The custom view is rebound with bind rather than stored, so each callback
                // restyles whichever tab it receives.
                val binding = tab?.customView?.let { LayoutCustomStoreDetailTabBinding.bind(it) }
                binding?.tabTitle?.setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        com.app.foodmandu.R.font.poppins_medium
                    )
                )
                binding?.tabTitle?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.app.foodmandu.R.color.textBlack
                    )
                )
                if (!suppressCallback) {
                    // A tab position outside categories makes getOrNull return null, so the
                    // callback receives a null id instead of throwing.
                    onStoreCategorySelected(
                        categories.getOrNull(tab?.position ?: 0)?.categoryId
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val binding = tab?.customView?.let { LayoutCustomStoreDetailTabBinding.bind(it) }
                // A tab that loses selection reverts to the semibold font and colorPrimaryDark.
                binding?.tabTitle?.setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        com.app.foodmandu.R.font.poppins_smbold
                    )
                )
                binding?.tabTitle?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.app.foodmandu.R.color.colorPrimaryDark
                    )
                )

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Both 0 and null mean no selected category. With several categories and isScrollToFirst,
        // scrolling goes to defaultTabIndex. With one or no categories, isScrollToFirst scrolls to
        // 0; otherwise the default index is forced to 0, since a second tab may not exist.
        if (selectedCategoryId == 0 || selectedCategoryId == null) {
            if (categories.size > 1) {
                if (isScrollToFirst) {
                    // Each early return clears suppressCallback first and leaves the tab position
                    // to the scrollToCategory callback; no tab is selected here.
                    scrollToCategory(defaultTabIndex)
                    suppressCallback = false
                    return
                }
            } else {

                if(isScrollToFirst)
                {
                    scrollToCategory(0)
                    suppressCallback = false
                    return
                }
                defaultTabIndex = 0
            }
        } else {
            // For example, ids [5, 9, 12] with selectedCategoryId 9 give index 1 and
            // scrollToCategory(1). An id not in the list falls back to defaultTabIndex only when
            // isScrollToFirst is set.
            val index = categories.indexOfFirst { it?.categoryId == selectedCategoryId }
            if (index != -1) {
                scrollToCategory(index)
                suppressCallback = false
                return
            } else if (isScrollToFirst) {

                scrollToCategory(defaultTabIndex) // Fallback to the default tab
                suppressCallback = false
                return
            }
        }

        // If we reach here, no scroll happened
        tabLayout?.let {
            // Reached when no scroll callback ran. Selecting here happens while suppressCallback
            // is still true, so the tab restyles without calling onStoreCategorySelected. getTabAt
            // returns null for an index past the last tab, and then nothing is selected.
            it.getTabAt(defaultTabIndex)?.select()
        }
        suppressCallback = false
    }

}
