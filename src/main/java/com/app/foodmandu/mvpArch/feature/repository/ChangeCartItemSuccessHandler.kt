/*
 * Handles the response of a cart-item change. On success it deletes the stored cart, foods and
 * items of the returned restaurant. It then maps each response cart into a ShoppingCart with
 * CartItem children and hands the list to ShoppingCartRepository.persistCarts, which saves it and
 * emits the success through the shared emitter. A 503 or any other failed response ends the Single
 * with an error and leaves stored data as it was.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.activeandroid.Model
import com.activeandroid.query.Delete
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class ChangeCartItemSuccessHandler(
    private val repository: ShoppingCartRepository,
    private val event: SingleEmitter<in List<ShoppingCart>>
) : (Response<List<ShoppingCartResponseItem>?>) -> Unit {

    override fun invoke(response: Response<List<ShoppingCartResponseItem>?>) {

        // Success needs both a 2xx code and a non-null body. An empty list still passes: the
        // deletes are skipped, the loop adds nothing, and persistCarts emits an empty list.
        if (response.isSuccessful && response.body() != null) {
            val responses = response.body()
            // The deletes below run only when the body holds a cart. Only the first cart's ids
            // scope them.
            if (!responses.isNullOrEmpty()) {
            // mRestaurantId is a String here, since it is later parsed with Integer.parseInt for
            // the Food delete. For example, "42" becomes 42, while a non-numeric value throws
            // NumberFormatException.
            val restaurantId = response.body()!![0].mRestaurantId
            val shoppingCartId = response.body()!![0].shoppingCartId

            // Remove the locally stored cart of this restaurant before saving the new one
            Delete().from(ShoppingCart::class.java).where("mRestaurantId = ?", restaurantId)
                .execute<Model>()
            Delete().from(Food::class.java).where("restaurantId = ?", Integer.parseInt(restaurantId)).execute<Model>()
            // Cart items are scoped by the cart id rather than by the restaurant.
            Delete().from(CartItem::class.java).where("shoppingCartId = ?", shoppingCartId)
                .execute<Model>()
            }
            // Carts are collected in response order. Their totals and item counts are left for
            // persistCarts to fill in.
            val localCartList = ArrayList<ShoppingCart>()


            responses?.forEach { result ->
                val shoppingCart = ShoppingCart()
                shoppingCart.shoppingCartId = result.shoppingCartId
                shoppingCart.mRestaurantId = result.mRestaurantId
                shoppingCart.vendorName = result.vendorName
                shoppingCart.vendorLogo = result.vendorLogo
                shoppingCart.vendorType = result.vendorType
                shoppingCart.vendorAddress = result.vendorAddress
                shoppingCart.deliveryHour = result.deliveryHour

                val cartItemList = result.cartItemList
                val localCartItemList = ArrayList<CartItem>()
                // Inside apply, bare names such as name resolve to the new CartItem. cartItem on
                // the right-hand side still means the response item, because the val being
                // declared is not in scope in its own initializer.
                cartItemList.forEach { cartItem ->
                    val cartItem = CartItem().apply {
                        this.shoppingCartId = cartItem.shoppingCartId
                        this.shoppingCartItemId = cartItem.shoppingCartItemId
                        this.isBeverage = cartItem.isBeverage
                        this.rowNumber = cartItem.rowNumber
                        this.productId = cartItem.productId
                        this.quantity = cartItem.quantity
                        this.dateTime = cartItem.dateTime
                        this.note = cartItem.note
                        this.price = cartItem.price
                        this.description = cartItem.description
                        this.image = cartItem.image
                        this.isFavourite = cartItem.isFavourite
                        this.productDeliveryTargetId = cartItem.productDeliveryTargetId
                        this.tags = cartItem.tags
                        this.quantityInfo = cartItem.quantityInfo
                        this.available = cartItem.available
                        this.showItemImage = cartItem.showItemImage
                        name = cartItem.name
                    }
                    // Items are only collected here; persistCarts saves them.
                    localCartItemList.add(cartItem)
                }
                shoppingCart.cartItemList = localCartItemList
                localCartList.add(shoppingCart)


            }
            // If any returned cart has no items, persistCarts emits an error and stops. By then
            // the deletes above have already run.
            ShoppingCartRepository.persistCarts(repository, localCartList, event)

        } else if (response.code() == 503) {
            // The 503 case hands the code as text to emitErrorMessage instead of parsing the error
            // body.
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the OkHttp error body, so it is read once and passed on.
            val errorBody = response.errorBody()?.string()

            val code = response.code()

            // errorFromResponse is inherited from BaseRepository and builds the Throwable from the
            // status code and raw body.
            event.onError(repository.errorFromResponse(code, errorBody))

        }
    }

}
