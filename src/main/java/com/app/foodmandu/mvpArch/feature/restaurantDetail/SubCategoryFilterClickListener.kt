/*
 * Builds the data for the category filter sheet from the activity's categoryList and keeps only
 * sub-category entries. It then shows the overlay and binds a BottomSheetCategoryAdapter whose
 * picks go to CategorySheetClickListener.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import com.app.foodmandu.model.Category
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList.BottomSheetCategoryAdapter
import com.app.foodmandu.util.constants.StateConstants

internal class SubCategoryFilterClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        val list = ArrayList<Category>()
        val foodMenuList = ArrayList<FoodMenu>()
        for (category in activity.categoryList) {
            // One buffer is reused across categories; addAll below copies its items into each new
            // category before the next clear, so categories do not share entries.
            foodMenuList.clear()
            for (subMenu in category.foodMenus) {
                // Only menus whose food type is exactly "subCategory" are kept, and a category
                // with none still appears with an empty list.
                if (subMenu.food.type == "subCategory") {
                    foodMenuList.add(
                        FoodMenu(
                            Category(),
                            Food().apply {
                                // Each entry is a new Food with only the category id, food id,
                                // name and restaurant id set, and a null food id becomes 0.
                                categoryId = category.id
                                foodId = subMenu.food?.foodId ?: 0
                                name = subMenu.food.name
                                restaurantId = subMenu.food.restaurantId
                            }
                        )
                    )
                }
            }
            // The copy keeps just the id, the name and the filtered menus, so the activity's own
            // categories are left unchanged.
            val subCategory = Category()
            subCategory.id = category.id
            subCategory.name = category.name
            subCategory.foodMenus = ArrayList<FoodMenu>()
            subCategory.foodMenus.addAll(foodMenuList)
            list.add(subCategory)
        }

        // The overlay is shown before the adapter is set, and both steps are skipped if binding is
        // null.
        activity.binding?.categorySheetOverlay?.visibility = View.VISIBLE
        val categoryAdapter = BottomSheetCategoryAdapter(list, CategorySheetClickListener(activity))
        activity.binding?.categorySheet?.rvCategory?.adapter = categoryAdapter
    }
}
