/*
 * Turns a cart-totals response into a ShoppingCartTotalMain and hands it to the view. It first
 * settles the loading indicator, then copies vendor, totals, notice texts and the rider-tip flag.
 * Next it copies a non-empty product recommendation, item by item, into the recommendation's food
 * list, sorts the total rows with CartFragmentPresenter.RowIdComparator and attaches non-empty
 * cart items. Finally it calls showShoppingCartTotal once with the finished object. A null
 * response leaves the view untouched.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Context
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.progresswheel.LoadProgressWheel
import java.util.Collections

internal class GetTotalAmountSuccess(
    private val refresh: Boolean,
    private val loadProgressWheel: LoadProgressWheel?,
    private val context: Context?,
    private val view: CartFragmentView
) : (GetCartTotalsResponse?) -> Unit {
    override fun invoke(p1: GetCartTotalsResponse?) {
        // With refresh set, only the wheel is hidden, and nothing happens if the wheel is null;
        // otherwise Util.showMessage is called with the context instead.
        if (refresh) loadProgressWheel?.hide() else Util.showMessage(context, "")
        if (p1 != null) {
            val shoppingCartTotalMain = ShoppingCartTotalMain()
            shoppingCartTotalMain.vendor = p1.vendor
            shoppingCartTotalMain.setShoppingCartTotalsList(p1.totals)
            shoppingCartTotalMain.doNotCall = p1.doNotCallText
            shoppingCartTotalMain.noticeText = p1.noticeText
            // The !! makes a response without showRiderTipSection throw NullPointerException
            // before the view is updated.
            shoppingCartTotalMain.setShowRiderTipSection(p1.showRiderTipSection!!)
            if (p1.recommendation != null) {
                // The recommendation is copied only when its foodList is present and has at least
                // one entry; the id is forced with !!, so a missing id throws.
                if (p1.recommendation?.foodList != null &&
                    !p1.recommendation?.foodList!!.isEmpty()
                ) {
                    shoppingCartTotalMain.productRecommendation.id = p1.recommendation?.id!!
                    shoppingCartTotalMain.productRecommendation.linkTitle = p1.recommendation?.linkTitle
                    shoppingCartTotalMain.productRecommendation.title = p1.recommendation?.title
                    // Copies the response's recommended items onto the recommendation's items
                    val foodItems = shoppingCartTotalMain.productRecommendation.foodList
                    val foodItemsResponse = p1.recommendation?.foodList
                    if (!foodItemsResponse!!.isEmpty()) {
                        // The same index i addresses both lists, so the recommendation's foodList
                        // first gets an entry for each recommended item.
                        while (foodItems.size < foodItemsResponse.size) foodItems.add(Food())
                        // Example: with three recommended items and an empty foodList, three Food
                        // objects are added and indices 0, 1 and 2 are filled. Every field read
                        // with !! must be present in each item, or a NullPointerException stops
                        // the copy partway.
                        for (i in foodItemsResponse.indices) {
                            foodItems[i].restaurantId = foodItemsResponse[i].restaurantId
                            foodItems[i].totalPrice = foodItemsResponse[i].totalPrice!!
                            foodItems[i].categoryId = foodItemsResponse[i].categoryId
                            foodItems[i].foodId = foodItemsResponse[i].foodId!!
                            foodItems[i].name = foodItemsResponse[i].name
                            foodItems[i].price = foodItemsResponse[i].price!!
                            foodItems[i].oldprice = foodItemsResponse[i].oldprice!!
                            foodItems[i].description = foodItemsResponse[i].description
                            foodItems[i].isFavourite = foodItemsResponse[i].isFavourite!!
                            foodItems[i].quantity = foodItemsResponse[i].quantity!!
                            foodItems[i].comment = foodItemsResponse[i].comment
                            foodItems[i].totalPrice = foodItemsResponse[i].totalPrice!!
                            foodItems[i].isVatApplicable = foodItemsResponse[i].isVatApplicable!!
                            foodItems[i].serviceCharge = foodItemsResponse[i].serviceCharge
                            foodItems[i].minimumOrderAmount = foodItemsResponse[i].minimumOrderAmount!!
                            foodItems[i].foodImage = foodItemsResponse[i].foodImage
                            foodItems[i].foodgridImage = foodItemsResponse[i].foodgridImage
                            foodItems[i].categoryTree = foodItemsResponse[i].categoryTree
                            foodItems[i].quantityInfo = foodItemsResponse[i].quantityInfo
                            foodItems[i].available = foodItemsResponse[i].available
                            foodItems[i].showItemImage = foodItemsResponse[i].showItemImage
                            foodItems[i].type = foodItemsResponse[i].type
                            foodItems[i].itemDisplayTag = foodItemsResponse[i].itemDisplayTag
                            foodItems[i].productDeliveryTargetId = foodItemsResponse[i].productDeliveryTargetId!!
                            foodItems[i].deliveryScheduleIcon =
                                foodItemsResponse[i].deliveryScheduleIcon
                            foodItems[i].keyword = foodItemsResponse[i].keyword
                        }
                    }
                }
            }
            // Sorts in place the totals list the object returns; for example, row ids 3, 1, 2
            // become 1, 2, 3. A null list is left unsorted.
            if (shoppingCartTotalMain.getShoppingCartTotalsList() != null) Collections.sort(
                shoppingCartTotalMain.getShoppingCartTotalsList(),
                CartFragmentPresenter.RowIdComparator()
            )
            // Cart items are set only when the response has a non-empty list; otherwise the object
            // keeps whatever it holds by default.
            if (p1.shoppingCartItems != null && !p1.shoppingCartItems!!
                    .isEmpty()
            ) shoppingCartTotalMain.setShoppingCartItems(p1.shoppingCartItems)
            // Called once, after all fields are filled and the totals sorted.
            view.showShoppingCartTotal(shoppingCartTotalMain)
        }
    }
}
