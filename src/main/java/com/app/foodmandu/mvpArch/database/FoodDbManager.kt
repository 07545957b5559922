/*
 * Deletes, fetches and lists Food rows with ActiveAndroid queries keyed by food id or restaurant
 * id.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.app.foodmandu.model.Food

object FoodDbManager {

    /**
     * Removes every Food row with this foodId, not just the first.
     */
    fun deleteFoodById(foodId: Int) {
        Delete()
            .from(Food::class.java)
            .where("foodId = ?", foodId)
            .execute<Food>()
    }

    /**
     * Returns null when no row has this foodId.
     */
    fun getFoodById(foodId: Int): Food? {
        return Select().from(Food::class.java)
            .where("foodId = ?", foodId)
            .executeSingle()
    }

    fun getFoodsByRestaurantId(restId: String): List<Food> {

        return Select().from(Food::class.java)
            .where("restaurantId = ?", restId)
            .execute()

    }

}
