package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.util.routes.Routes

/**
 * A tapped food of a menu page opens its cart dialog: the edit dialog ("UPDATE_BASKET") when the
 * food is already in the local cart, otherwise the add dialog. On the search screen the dialog goes
 * on the back stack.
 */
class RestaurantMenuProductClickListener(private val fragment: RestaurantMenuFragment) : (FoodMenu) -> Unit {
    override fun invoke(foodMenu: FoodMenu) {
        val context = fragment.context ?: return
        val restaurant = fragment.restaurant ?: return
        val fromSearch = context is RestaurantMenuSearchActivity
        val storedFood = FoodDbManager.getFoodById(foodMenu.food.foodId)
        if (storedFood == null) {
            Routes.openShoppingCartDialog(context, foodMenu, restaurant, fromSearch)
        } else {
            // As in scrollToItem, the menu entry's tags and delivery target go onto the stored food.
            storedFood.categoryTree = foodMenu.food.categoryTree
            storedFood.productDeliveryTargetId = foodMenu.food.productDeliveryTargetId
            Routes.openEditShoppingCartDialog(
                context, FoodMenu(foodMenu.category, storedFood), restaurant.restaurantId,
                "UPDATE_BASKET", fromSearch
            )
        }
    }
}
