/*
 * Handles the response of removing a store's cart. On success it clears stored cart and food data,
 * then saves a ShoppingCart, a CartItem and a Food row for each returned cart and item, summing
 * unit prices into each cart's total. It emits the response list. This handler saves directly
 * instead of using persistCarts, so it does not reject a cart with no items: such a cart is saved
 * with itemCount 0 and total 0.0. A failed response ends the Single with an error.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.database.DeleteDbManagerNew
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class DeleteStoreCartItemSuccessHandler(
    private val event: SingleEmitter<in List<ShoppingCart>>,
    private val repository: ShoppingCartRepository
) : (Response<List<ShoppingCart>?>) -> Unit {

    override fun invoke(response: Response<List<ShoppingCart>?>) {

        if (response.isSuccessful && response.body() != null) {
            val shoppingCarts = response.body()
            // The wipe goes through DeleteDbManagerNew with no restaurant or cart id passed.
            DeleteDbManagerNew.deleteCartAndFoodData()

            for (shoppingCartResult in shoppingCarts!!) {
                shoppingCartResult.let { shoppingCartTemp ->
                    val shoppingCart = ShoppingCart(shoppingCartTemp.mRestaurantId)
                    shoppingCart.shoppingCartId = shoppingCartTemp.shoppingCartId
                    shoppingCart.vendorName = shoppingCartTemp.vendorName
                    shoppingCart.vendorAddress = shoppingCartTemp.vendorAddress
                    shoppingCart.vendorLogo = shoppingCartTemp.vendorLogo
                    shoppingCart.vendorType = shoppingCartTemp.vendorType

                    val localCartItemList = shoppingCartTemp.cartItemList
                    // itemCount is the number of items, so three items of any quantity give 3.
                    shoppingCart.itemCount = localCartItemList.size ?: 0
                    var total = 0.0

                    // rowNumber, quantity, tags and quantityInfo go only onto the Food row, not
                    // onto the CartItem.
                    localCartItemList.forEach { cartItemReponse ->

                        val cartItem = CartItem().apply {
                            this.shoppingCartId = cartItemReponse.shoppingCartId
                            this.shoppingCartItemId = cartItemReponse.shoppingCartItemId
                            this.isBeverage = cartItemReponse.isBeverage
                            this.productId = cartItemReponse.productId
                            this.dateTime = cartItemReponse.dateTime
                            this.note = cartItemReponse.note
                            this.name = cartItemReponse.name
                            this.price = cartItemReponse.price
                            this.description = cartItemReponse.description
                            this.image = cartItemReponse.image
                            this.isFavourite = cartItemReponse.isFavourite
                            this.productDeliveryTargetId = cartItemReponse.productDeliveryTargetId
                            // The item is saved before its price is added, so a null price throws
                            // at the !! below after the row already exists.
                            save()
                        }
                        // Example: items of 250.0 and 100.0 give a total of 350.0. Quantities are
                        // not multiplied in.
                        total += cartItem.price!!


                        // productId and price are taken with !!, so both must be present. A
                        // favourite flag of 1 becomes true, and missing availability flags become
                        // false.
                        cartItem.let { cartItemValue ->
                            val food = Food(
                                "",
                                cartItemReponse.productId!!,
                                cartItemReponse.name,
                                cartItemReponse.price!!,
                                cartItemReponse.description,
                                cartItemReponse.isFavourite == 1,
                                0.0,
                                0,
                                cartItemReponse.available ?: false,
                                cartItemReponse.showItemImage ?: false
                            )
                            food.restaurantId = shoppingCartTemp.mRestaurantId
                            food.quantity = cartItemReponse.quantity.toFloat()
                            food.comment = cartItemReponse.note
                            food.foodImage = cartItemReponse.image
                            // totalPrice copies the unit price.
                            food.totalPrice = food.price
                            food.categoryTree = cartItemReponse.tags
                            food.quantityInfo = cartItemReponse.quantityInfo
                            food.productDeliveryTargetId =
                                cartItemReponse.productDeliveryTargetId ?: 0
                            food.save()
                        }

                    }
                    shoppingCart.totalPrice = total
                    shoppingCart.save()
                }
            }
            // The emitted carts are the response objects, without the totals or counts set on the
            // saved copies.
            event.onSuccess(shoppingCarts!!)
        } else if (response.code() == 503) {
            // A 503 is passed on as the bare code text.
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the error body, so it is read once and handed to errorFromResponse
            // with the code.
            val errorBody = response.errorBody()?.string()

            val code = response.code()

            event.onError(repository.errorFromResponse(code, errorBody))


        }

    }

}
