/*
 * Turns a cart totals response into a ShoppingCartTotalMain and hands it to the view, then shows
 * the coupon state. The totals rows are sorted by row id, and vendor, do-not-call text, the
 * rider-tip flag and cart items are copied across. A recommendation is copied field by field, item
 * by item. A null response does nothing: no view method is called, so progress is not hidden here.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cartConfirm.CartConfirmPresenter

class TotalAmountResponseHandler(
    private val view: CartCheckoutView,
    private val coupon: String?
) : (GetCartTotalsResponse?) -> Unit {

    override fun invoke(data: GetCartTotalsResponse?) {
        // Every step below depends on a non-null response.
        if (null != data) {
            if (data.totals != null) {
                // Sorts the response's own list in place, so the list attached below is already in
                // this order.
                data.totals!!.sortWith(CartFragmentPresenter.RowIdComparator())

            }
            val shoppingCartTotalMain = ShoppingCartTotalMain()

            shoppingCartTotalMain.vendor = data.vendor
            shoppingCartTotalMain.shoppingCartTotalsList = data.totals
            shoppingCartTotalMain.doNotCall = data.doNotCallText
            // Comparing with true maps a null flag to false, so a missing value hides the rider
            // tip section.
            shoppingCartTotalMain.isShowRiderTipSection = data.showRiderTipSection == true

            // The recommendation is copied only when it exists and has at least one food item.
            // Otherwise productRecommendation keeps whatever defaults ShoppingCartTotalMain gives
            // it.
            if (data.recommendation != null && !data.recommendation!!.foodList.isNullOrEmpty()) {
                // The ?. skips these header writes when there is no recommendation object, but
                // id!! still needs a non-null id whenever the response has a recommendation.
                shoppingCartTotalMain.productRecommendation?.id =
                    data.recommendation!!.id!!
                shoppingCartTotalMain.productRecommendation?.linkTitle =
                    data.recommendation!!.linkTitle
                shoppingCartTotalMain.productRecommendation?.title =
                    data.recommendation!!.title
                // Copy the recommended items onto the recommendation's food list by index
                if (data.recommendation!!.foodList!!.isNotEmpty()) {
                    // Copies by index into the food list, which first gets an entry for each
                    // recommended item. Fields read with !! (price, oldprice, quantity, etc.)
                    // must be non-null.
                    shoppingCartTotalMain.productRecommendation?.foodList?.let { foodList ->
                        while (foodList.size < data.recommendation!!.foodList!!.size) foodList.add(Food())
                    }
                    // Walks every recommended item. For example, three items give indices 0, 1 and
                    // 2, each written into the matching entry created by the padding loop above.
                    for (index in 0
                    until data.recommendation!!.foodList!!.size) {
                        // Reads the target list with !!, so a missing recommendation object or
                        // food list ends the copy with an exception rather than skipping it.
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].restaurantId =
                            data.recommendation!!.foodList!![index].restaurantId
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].totalPrice =
                            data.recommendation!!.foodList!![index].totalPrice!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].categoryId =
                            data.recommendation!!.foodList!![index].categoryId
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].foodId =
                            data.recommendation!!.foodList!![index].foodId!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].name =
                            data.recommendation!!.foodList!![index].name
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].price =
                            data.recommendation!!.foodList!![index].price!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].oldprice =
                            data.recommendation!!.foodList!![index].oldprice!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].description =
                            data.recommendation!!.foodList!![index].description
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].isFavourite =
                            data.recommendation!!.foodList!![index].isFavourite!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].quantity =
                            data.recommendation!!.foodList!![index].quantity!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].comment =
                            data.recommendation!!.foodList!![index].comment
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].totalPrice =
                            data.recommendation!!.foodList!![index].totalPrice!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].isVatApplicable =
                            data.recommendation!!.foodList!![index].isVatApplicable!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].serviceCharge =
                            data.recommendation!!.foodList!![index].serviceCharge
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].minimumOrderAmount =
                            data.recommendation!!.foodList!![index].minimumOrderAmount!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].foodImage =
                            data.recommendation!!.foodList!![index].foodImage
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].foodgridImage =
                            data.recommendation!!.foodList!![index].foodgridImage
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].categoryTree =
                            data.recommendation!!.foodList!![index].categoryTree
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].quantityInfo =
                            data.recommendation!!.foodList!![index].quantityInfo
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].available =
                            data.recommendation!!.foodList!![index].available
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].showItemImage =
                            data.recommendation!!.foodList!![index].showItemImage
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].type =
                            data.recommendation!!.foodList!![index].type
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].itemDisplayTag =
                            data.recommendation!!.foodList!![index].itemDisplayTag
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].productDeliveryTargetId =
                            data.recommendation!!.foodList!![index].productDeliveryTargetId!!
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].deliveryScheduleIcon =
                            data.recommendation!!.foodList!![index].deliveryScheduleIcon
                        shoppingCartTotalMain.productRecommendation?.foodList!![index].keyword =
                            data.recommendation!!.foodList!![index].keyword
                    }
                }
            }


            // This is the same list object as data.totals, so this sort reorders it in place
            // again. The later comparator decides the final order, and ties keep their earlier
            // order because the sort is stable.
            val cartRestaurantData = shoppingCartTotalMain.shoppingCartTotalsList
            cartRestaurantData?.sortWith(CartConfirmPresenter.RowIdComparator())


            // Cart items are attached before onCartTotals so the view gets the complete object in
            // one call.
            shoppingCartTotalMain.shoppingCartItems = data.shoppingCartItems
            view.onCartTotals(shoppingCartTotalMain)
            // The coupon comes from the constructor, not the response. For example, "SAVE10" shows
            // it as applied, while null or an empty string shows the empty state.
            if (!coupon.isNullOrEmpty()) {
                view.showCouponApplied(coupon)
            } else view.showCouponEmpty()

        }

    }
}
