/*
 * Handles the response of deleting carts. On success it wipes stored cart and food data through
 * DeleteDbManagerNew, then maps the carts the server returns into ShoppingCart objects with
 * CartItem children. It hands those to persistCarts, which saves them, sets totals and counts, and
 * emits the list. A 503 or any other failed response ends the Single with an error before any
 * local data is touched.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.mvpArch.database.DeleteDbManagerNew
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class DeleteCartsSuccessHandler(
        private val repository: ShoppingCartRepository,
        private val event: SingleEmitter<in List<ShoppingCart>>
) : (Response<List<ShoppingCartResponseItem>?>) -> Unit {

    override fun invoke(response: Response<List<ShoppingCartResponseItem>?>) {

        if (response.isSuccessful && response.body() != null) {
            val shoppingCartApiResponses = response.body()

            // The wipe is called with no restaurant or cart id. It runs before mapping, so if
            // mapping or persistCarts then fails, the local data stays cleared.
            DeleteDbManagerNew.deleteCartAndFoodData()

            val shoppingCartList = ArrayList<ShoppingCart>()
            // Each response cart becomes one ShoppingCart. An empty server list skips the loop,
            // and persistCarts then emits an empty list.
            for (shoppingCartResponseItem in shoppingCartApiResponses!!) {

                val shoppingCart = ShoppingCart()
                shoppingCart.shoppingCartId = shoppingCartResponseItem.shoppingCartId
                shoppingCart.mRestaurantId = shoppingCartResponseItem.mRestaurantId
                shoppingCart.vendorName = shoppingCartResponseItem.vendorName
                shoppingCart.vendorAddress = shoppingCartResponseItem.vendorAddress
                shoppingCart.vendorLogo = shoppingCartResponseItem.vendorLogo
                shoppingCart.vendorType = shoppingCartResponseItem.vendorType
                shoppingCart.deliveryHour = shoppingCartResponseItem.deliveryHour

                val itemResponses = shoppingCartResponseItem.cartItemList
                val itemList = ArrayList<CartItem>()
                // Every item field is copied, including rowNumber, quantity, tags and the
                // availability flags. Nothing is saved here; persistCarts writes the rows.
                for (cartItemJson in itemResponses) {

                    val cartItem = CartItem()
                    cartItem.shoppingCartId = cartItemJson.shoppingCartId
                    cartItem.shoppingCartItemId = cartItemJson.shoppingCartItemId
                    cartItem.isBeverage = cartItemJson.isBeverage
                    cartItem.rowNumber = cartItemJson.rowNumber
                    cartItem.productId = cartItemJson.productId
                    cartItem.quantity = cartItemJson.quantity
                    cartItem.dateTime = cartItemJson.dateTime
                    cartItem.note = cartItemJson.note
                    cartItem.price = cartItemJson.price
                    cartItem.description = cartItemJson.description
                    cartItem.image = cartItemJson.image
                    cartItem.isFavourite = cartItemJson.isFavourite
                    cartItem.productDeliveryTargetId = cartItemJson.productDeliveryTargetId
                    cartItem.tags = cartItemJson.tags
                    cartItem.name = cartItemJson.name
                    cartItem.quantityInfo = cartItemJson.quantityInfo
                    cartItem.available = cartItemJson.available
                    cartItem.showItemImage = cartItemJson.showItemImage
                    itemList.add(cartItem)
                }
                shoppingCart.cartItemList = itemList
                shoppingCartList.add(shoppingCart)
            }
            // If any returned cart has no items, persistCarts emits an error and stops, while the
            // carts before it are already saved.
            ShoppingCartRepository.persistCarts(repository, shoppingCartList, event)
        } else if (response.code() == 503) {
            // A 503 is passed on as the bare code text.
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the error body, so it is read once before errorFromResponse builds
            // the error.
            val errorBody = response.errorBody()?.string()

            val code = response.code()

            event.onError(repository.errorFromResponse(code, errorBody))

        }

    }

}
