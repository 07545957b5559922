/*
 * Looks up the one shopping cart stored for a restaurant id, giving null when none matches.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.ShoppingCart

object ShoppingCartDbManager {

    fun getCartByRestaurantId(restaurantId:String):ShoppingCart?{
        return Select().from(ShoppingCart::class.java)
                .where("mRestaurantId= ?",restaurantId)
                .executeSingle()
    }


}
