/*
 * Builds the cart operations as lazily run Singles. Each public method wraps a subscriber object
 * in a SingleCreate, passing this repository, the token, its own arguments, the
 * CompositeDisposable and an integer code. Nothing runs until the Single is subscribed. Several
 * response handlers map server carts into ShoppingCart objects and call persistCarts, which saves
 * each item with a matching Food row, sets each cart's total and item count, and then emits the
 * list. errorFromResponse, which the handlers use for failed responses, is inherited from
 * BaseRepository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class ShoppingCartRepository : BaseRepository() {


    /**
     * CartFetchOnSubscribe gets the repository, token and disposable but no item payload.
     */
    fun getShoppingCart(
        token: String?,
        disposable: CompositeDisposable?
    ): SingleCreate<List<ShoppingCart>> {
        return SingleCreate(CartFetchOnSubscribe(this, token, disposable, 1))
    }

    /**
     * The FavouriteItem is passed on as the payload. The Single yields a GeneralSuccessResponse.
     */
    fun makeFoodFavouriteUnFavourite(
        token: String?,
        favouriteItem: FavouriteItem,
        disposable: CompositeDisposable?
    ): SingleCreate<GeneralSuccessResponse> {
        return SingleCreate(
            RepositoryTaskSubscriber(
                this,
                token,
                favouriteItem, disposable,
                11
            )
        )
    }

    /**
     * The FoodCart is the payload for the shared RepositoryTaskSubscriber. The result type is the
     * list of stored carts.
     */
    fun changeCartItem(
        token: String?,
        food: FoodCart,
        disposable: CompositeDisposable?
    ): SingleCreate<List<ShoppingCart>> {
        return SingleCreate(
            RepositoryTaskSubscriber(
                this,
                token,
                food, disposable,
                12
            )
        )
    }

    /**
     * restaurantId may be null and is passed through unchanged.
     */
    fun deleteStoreCartItem(
        token: String?,
        restaurantId: Int?,
        disposable: CompositeDisposable?
    ): SingleCreate<List<ShoppingCart>> {
        return SingleCreate(
            RepositoryTaskSubscriber(
                this,
                token,
                restaurantId, disposable,
                13
            )
        )
    }

    /** Loads one product of the cart with its details. */
    fun getCartDetail(token: String?, productId: Int?, disposable: CompositeDisposable?): SingleCreate<FoodItemsDto> =
        SingleCreate(RepositoryTaskSubscriber(this, token, productId, disposable, 13))

    /**
     * VoucherOrCartItemSubscriber receives itemId before itemKey, the reverse of this method's
     * parameter order, followed by userId and extraId.
     */
    fun deleteCartItem(
        token: String?,
        itemKey: String?,
        itemId: Int?,
        userId: Int?,
        extraId: Int?,
        disposable: CompositeDisposable?
    ): SingleCreate<List<ShoppingCart>> {
        return SingleCreate(
            VoucherOrCartItemSubscriber(
                this,
                token,
                itemId,
                itemKey,
                userId,
                extraId, disposable,
                1
            )
        )
    }

    companion object {

        /**
         * Saves each cart with its items and Food rows, then emits the whole list. The list itself
         * must be non-null, or the !! throws. Every cart must have at least one item, or the
         * method emits an error instead.
         */
        @JvmStatic
        fun persistCarts(
            repository: ShoppingCartRepository,
            shoppingCartList: ArrayList<ShoppingCart>?,
            event: SingleEmitter<in List<ShoppingCart>>
        ) {

            for (shoppingCart in shoppingCartList!!) {
                // The first cart with a null or empty item list emits an error and returns. Carts
                // before it are already saved, and no onSuccess follows.
                if (shoppingCart.cartItemList == null || shoppingCart.cartItemList!!.isEmpty()) {
                    InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", event)
                    return
                }

                // Example: items priced 150.0 and null give a total of 150.0 and an itemCount of
                // 2. The null-priced item still gets a Food row, with price 0.0.
                var total = 0.0

                for (i in 0 until shoppingCart.cartItemList?.size!!) {
                    if (shoppingCart.cartItemList?.get(i)?.price != null) {
                        total += shoppingCart.cartItemList?.get(i)?.price!!
                    }
                    // A missing productId, price, quantity or flag falls back to 0, 0.0, 0f or
                    // false for the Food row, so one incomplete item does not stop the save.
                    val cartItem = shoppingCart.cartItemList?.get(i)
                    val food = Food(
                        "",
                        cartItem?.productId ?: 0,
                        cartItem?.name,
                        cartItem?.price ?: 0.0,
                        cartItem?.description,
                        cartItem?.isFavourite == 1,
                        0.0,
                        0,
                        cartItem?.available ?: false,
                        cartItem?.showItemImage ?: false
                    )
                    food.restaurantId = shoppingCart.getmRestaurantId()
                    food.quantity = cartItem?.quantity?.toFloat() ?: 0f
                    food.comment = cartItem?.note
                    food.foodImage = cartItem?.image
                    // The Food total repeats the unit price, without quantity.
                    food.totalPrice = food.price
                    food.categoryTree = cartItem?.tags
                    food.quantityInfo = cartItem?.quantityInfo
                    food.productDeliveryTargetId = cartItem?.productDeliveryTargetId ?: 0

                    // Each CartItem is saved as the handler built it, then its Food row. Both are
                    // written per item, in list order.
                    cartItem?.save()
                    food.save()
                }
                // itemCount counts items, not quantities.
                shoppingCart.totalPrice = total
                shoppingCart.itemCount = shoppingCart.cartItemList?.size ?: 0
                shoppingCart.save()
            }


            // Emits the same list that was passed in, now carrying the totals and counts set
            // above.
            event.onSuccess(shoppingCartList)
        }


    }

}
