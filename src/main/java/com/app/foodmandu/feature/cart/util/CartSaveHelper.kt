package com.app.foodmandu.feature.cart.util

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.listener.CartSaveListener

/**
 * Keeps the local cart tables in step once a cart change for one food has gone through: the food's
 * Food row (quantity, note and line total) and its vendor's ShoppingCart row (item count and
 * total). The listener is told when both are saved. A quantity of zero or less takes the food out
 * of the local cart.
 */
class CartSaveHelper(private val food: Food?, private val restaurant: Restaurant?) {

    var listener: CartSaveListener? = null

    fun saveCart(quantity: String?, note: String?) {
        val item = food
        if (item != null) {
            val count = quantity?.trim()?.toFloatOrNull() ?: 0f
            val stored = Food.getFoodById(item.foodId)
            val restaurantId = stored?.restaurantId ?: restaurant?.restaurantId ?: item.restaurantId
            if (count <= 0f) {
                Food.deleteByItemId(item.foodId)
            } else {
                // A stored row carries its line total in price, so its unit price is price over
                // quantity; a food not stored yet carries the unit price of the menu.
                val unitPrice = if (stored != null && stored.quantity > 0f) stored.price / stored.quantity else item.price
                val row = stored ?: copyOf(item)
                row.restaurantId = restaurantId
                row.quantity = count
                row.comment = note.orEmpty()
                row.price = unitPrice * count
                row.totalPrice = row.price
                row.save()
            }
            if (restaurantId != null) saveVendorCart(restaurantId)
        }
        listener?.cartSaved()
    }

    fun saveQuantity(quantity: String?, note: String?) = saveCart(quantity, note)

    /** The vendor's cart row follows its Food rows and goes when none is left. */
    private fun saveVendorCart(restaurantId: String) {
        val foods = Food.getFoodByRestaurantid(restaurantId)
        val cart = ShoppingCart.findByRestaurantId(restaurantId)
        if (foods.isEmpty()) {
            cart?.delete()
            return
        }
        val vendorCart = cart ?: ShoppingCart(restaurantId).apply {
            vendorName = restaurant?.name
            vendorAddress = restaurant?.address1
            vendorLogo = restaurant?.vendorLogo
        }
        vendorCart.itemCount = foods.size
        vendorCart.totalPrice = foods.sumOf { it.totalPrice }
        vendorCart.save()
    }

    /** A new row for the menu food, so the menu's own object keeps its unit price. */
    private fun copyOf(item: Food) = Food(
        item.categoryId, item.foodId, item.name, item.price, item.description, item.isFavourite,
        item.oldprice, item.productDeliveryTargetId, item.available ?: false, item.showItemImage ?: false
    ).apply {
        foodImage = item.foodImage
        categoryTree = item.categoryTree
        quantityInfo = item.quantityInfo
    }
}
