/*
 * Handles the response of removing one cart item. On success it clears stored carts, the given
 * restaurant's foods and the given cart's items. It then rebuilds ShoppingCart, CartItem and Food
 * rows from the returned carts, saves them, and emits the response list. This handler saves rows
 * itself rather than calling persistCarts, and computes each cart's item count and total inline.
 * restaurantId and shoppingCartId come from the caller and only scope the deletes. A 503 or any
 * other failed response goes to onError.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class DeleteCartItemSuccessHandler(
    private val restaurantId: Int?,
    private val shoppingCartId: Int?,
    private val event: SingleEmitter<in List<ShoppingCart>>,
    private val repository: ShoppingCartRepository
) : (Response<List<ShoppingCart>?>) -> Unit {

    override fun invoke(response: Response<List<ShoppingCart>?>) {

        if (response.isSuccessful && response.body() != null) {
            val shoppingCarts = response.body()
            // ShoppingCart.deleteAll gets no filter. Foods and items are scoped by the ids given
            // to this handler.
            ShoppingCart.deleteAll()
            // A null id becomes 0 for these deletes.
            Food.deletAll(restaurantId ?: 0)
            CartItem.deleteByShoppingCart(shoppingCartId ?: 0)

            for (result in shoppingCarts!!) {
                result.let {
                    // A new ShoppingCart is built from each response cart and saved. The response
                    // objects themselves are what onSuccess emits, and they do not get the totals
                    // set here.
                    val shoppingCart = ShoppingCart(it.mRestaurantId)
                    shoppingCart.shoppingCartId = it.shoppingCartId
                    shoppingCart.vendorName = it.vendorName
                    shoppingCart.vendorAddress = it.vendorAddress
                    shoppingCart.vendorLogo = it.vendorLogo
                    shoppingCart.vendorType = it.vendorType


                    val cartItemList = it.cartItemList
                    // itemCount counts items, not quantities: two items with quantity 3 each give
                    // 2.
                    shoppingCart.itemCount = cartItemList.size ?: 0
                    var total = 0.0

                    // Each item yields one saved CartItem and one saved Food. rowNumber, quantity,
                    // tags and quantityInfo are not copied onto the CartItem here, though the Food
                    // row takes quantity, tags and quantityInfo.
                    cartItemList.forEach { shoppingCartJson ->

                        val cartItem = CartItem().apply {
                            this.shoppingCartId = shoppingCartJson.shoppingCartId
                            this.shoppingCartItemId = shoppingCartJson.shoppingCartItemId
                            this.isBeverage = shoppingCartJson.isBeverage
                            this.productId = shoppingCartJson.productId
                            this.dateTime = shoppingCartJson.dateTime
                            this.note = shoppingCartJson.note
                            this.name = shoppingCartJson.name
                            this.price = shoppingCartJson.price
                            this.description = shoppingCartJson.description
                            this.image = shoppingCartJson.image
                            this.isFavourite = shoppingCartJson.isFavourite
                            this.productDeliveryTargetId = shoppingCartJson.productDeliveryTargetId
                            // save() is called inside apply, so the row is written after all the
                            // fields above are set.
                            save()
                        }



                        // The total adds unit prices without quantities: prices 120.0 and 80.0
                        // give 200.0 whatever the quantities. price must be non-null, or the !!
                        // throws.
                        total += cartItem.price!!

                        // productId and price are required here too, through !!. isFavourite == 1
                        // turns the numeric flag into a Boolean, and a missing available or
                        // showItemImage becomes false.
                        cartItem.let { cartItems ->
                            val food = Food(
                                "",
                                shoppingCartJson.productId!!,
                                shoppingCartJson.name,
                                shoppingCartJson.price!!,
                                shoppingCartJson.description,
                                shoppingCartJson.isFavourite == 1,
                                0.0,
                                0,
                                shoppingCartJson.available ?: false,
                                shoppingCartJson.showItemImage ?: false
                            )
                            food.restaurantId = it.mRestaurantId
                            food.quantity = shoppingCartJson.quantity.toFloat()
                            food.comment = shoppingCartJson.note
                            food.foodImage = shoppingCartJson.image
                            // The Food total is the unit price, with quantity not multiplied in.
                            food.totalPrice = food.price
                            food.categoryTree = shoppingCartJson.tags
                            food.quantityInfo = shoppingCartJson.quantityInfo
                            food.productDeliveryTargetId =
                                shoppingCartJson.productDeliveryTargetId ?: 0
                            food.save()
                        }

                    }

                    shoppingCart.totalPrice = total
                    shoppingCart.save()
                }
            }

            // Emits the response list itself, not the rebuilt rows.
            event.onSuccess(shoppingCarts!!)
        } else if (response.code() == 503) {
            // A 503 is passed on as the bare code text rather than through errorFromResponse.
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the error body, so it is read only once.
            val errorBody = response.errorBody()?.string()

            val code = response.code()
            event.onError(repository.errorFromResponse(code, errorBody))

        }
    }
}
