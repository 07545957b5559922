/*
 * Wipes the shopping cart, cart item and food tables with three ActiveAndroid delete queries, run
 * one after another in that order.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.Model
import com.activeandroid.query.Delete
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart

object DeleteDbManagerNew {

    /**
     * No Delete has a where clause, so every row of each table goes.
     */
    fun deleteCartAndFoodData() {

        Delete()
                .from(ShoppingCart::class.java)
                .execute<Model>()

        Delete()
                .from(CartItem::class.java)
                .execute<Model>()


        Delete()
                .from(Food::class.java)
                .execute<Model>()

    }
}
