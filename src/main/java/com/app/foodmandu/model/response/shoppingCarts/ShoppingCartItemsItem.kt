package com.app.foodmandu.model.response.shoppingCarts

/**
 * A cart line as the store search receives it (no field is read).
 */
class ShoppingCartItemsItem
