package com.app.foodmandu.feature.cart.util

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.CartSaveListener

/**
 * Keeps the local copy of a cart line in step once the server has taken a change: the food's row
 * gets the new quantity and note, or goes when the quantity is zero. The listener is told after.
 */
class CartSaveHelper(private val food: Food?, private val restaurant: Restaurant?) {

    var listener: CartSaveListener? = null

    fun saveCart(quantity: String?, comment: String?) {
        val food = food ?: return
        val newQuantity = quantity?.toFloatOrNull() ?: 0f
        if (newQuantity <= 0f) {
            Food.deleteByItemId(food.foodId)
        } else {
            val row = Food.getFoodById(food.foodId) ?: food
            row.quantity = newQuantity
            if (!comment.isNullOrEmpty()) row.comment = comment
            restaurant?.restaurantId?.let { row.restaurantId = it }
            row.save()
        }
        listener?.cartSaved()
    }
}
