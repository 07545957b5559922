package com.app.foodmandu.model.response.shoppingCarts

/**
 * A cart line as the store menu receives it (no field is read).
 */
class ShoppingCartItem
