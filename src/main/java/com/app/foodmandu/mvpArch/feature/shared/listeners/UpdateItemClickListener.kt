package com.app.foodmandu.mvpArch.feature.shared.listeners

import com.app.foodmandu.model.Food

/**
 * Told about changes asked for on a cart line: a new quantity, a delete or an info tap. Each cart
 * screen overrides the ones it acts on.
 */
interface UpdateItemClickListener {
    fun onItemQuantityUpdated(quantity: Int?, food: Food) {}
    fun onItemUpdated(quantity: Int, food: Food) {}
    fun onDeleteClicked(food: Food, position: Int) {}
    fun onInfoClicked(food: Food, position: Int) {}
}
