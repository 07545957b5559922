/*
 * After a delete-cart call, rebuilds the local cart store from the carts the server still holds
 * and then emits that list. On success it clears saved carts, the restaurant's foods and the
 * deleted cart's items, then saves one ShoppingCart per response entry and a CartItem plus a Food
 * for each item in it. A 503 emits the "503" message; other failures go through
 * CartRepository.errorFromResponse with the code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

import io.reactivex.SingleEmitter

import retrofit2.Response

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

/**
 * Replaces the local shopping carts with the ones in the response and emits the response
 */
class DeleteCartResponseHandler(
        private val restaurantId: Int?,
        private val shoppingCartId: String?,
        private val event: SingleEmitter<in List<ShoppingCartResponseItem>>,
        private val repository: CartRepository) : (Response<List<ShoppingCartResponseItem>>) -> Unit {
    override fun invoke(response: Response<List<ShoppingCartResponseItem>>) {
        if (response.isSuccessful && response.body() != null) {
            val cartList = response.body()!!

            // Clearing comes before saving so no old carts stay beside the new ones; a null
            // restaurantId or shoppingCartId falls back to 0, and toInt() throws
            // NumberFormatException if shoppingCartId is not a whole number.
            ShoppingCart.deleteAll()
            Food.deletAll(restaurantId ?: 0)
            CartItem.deleteByShoppingCart(shoppingCartId?.toInt() ?: 0)

            /*
                    Save the shopping cart item to our local DB
                    Iterate through all stores
             */
            for (i in 0 until cartList.size) {

                val item = cartList[i]

                //	Store shopping cart info
                val cart = ShoppingCart(item.mRestaurantId)
                cart.shoppingCartId = item.shoppingCartId
                cart.vendorName = item.vendorName
                cart.vendorAddress = item.vendorAddress
                cart.vendorLogo = item.vendorLogo
                cart.vendorType = item.vendorType
                // itemCount counts item lines, not quantities: two lines of quantity 3 each give
                // 2.
                cart.itemCount = item.cartItemList.size

                // The total adds each line's price once, ignoring quantity: prices 100 and 50 with
                // quantities 2 and 1 give 150.
                var total = 0.0
                //	Insert all the items here
                for (j in 0 until item.cartItemList.size) {

                    val itemChild = item.cartItemList[j]

                    //	Set details for cart item
                    val cartItem = CartItem()
                    cartItem.shoppingCartId = itemChild.shoppingCartId
                    cartItem.shoppingCartItemId = itemChild.shoppingCartItemId
                    cartItem.setIsBeverage(itemChild.isBeverage)
                    cartItem.productId = itemChild.productId
                    cartItem.dateTime = itemChild.dateTime
                    cartItem.note = itemChild.note
                    cartItem.name = itemChild.name
                    cartItem.price = itemChild.price
                    cartItem.description = itemChild.description
                    cartItem.image = itemChild.image
                    cartItem.setIsFavourite(itemChild.isFavourite)
                    cartItem.productDeliveryTargetId = itemChild.productDeliveryTargetId
                    cartItem.save()

                    //	Total price of the cart
                    val itemPrice = cartItem.price
                    total += itemPrice
                    // Each line is saved twice, as the CartItem above and as a Food tied to the
                    // cart's restaurant id.
                    val food = Food("",
                            itemChild.productId,
                            itemChild.name,
                            itemChild.price, itemChild.description,
                            itemChild.isFavourite == 1,
                            0.0,
                            0,
                            itemChild.available,
                            itemChild.showItemImage)
                    //	Set restaurant id
                    food.restaurantId = item.mRestaurantId
                    //	Set quantity
                    food.quantity = itemChild.quantity.toFloat()
                    //	Set comment
                    food.comment = itemChild.note
                    //	Set item image
                    food.foodImage = itemChild.image
                    //	Set total price for the specific item
                    food.totalPrice = food.price
                    //	Category tree
                    food.categoryTree = itemChild.tags
                    //	Set quantity info
                    food.quantityInfo = itemChild.quantityInfo
                    food.productDeliveryTargetId = itemChild.productDeliveryTargetId
                    food.save()
                }
                // The total is set only after the loop, so the cart is saved once with its full
                // sum.
                cart.totalPrice = total
                //	Save the shopping cart
                cart.save()
            }
            // Emitted only after all saves return, so subscribers reading the local store find the
            // new carts.
            InlineHelpers.emitResponseBody(response, event)
        } else if (response.code() == 503) {
            // A 503 skips errorFromResponse and sends the bare "503" message.
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // The error body is read once here; errorFromResponse turns codes 429 and 500 into
            // fixed messages.
            event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }

}
