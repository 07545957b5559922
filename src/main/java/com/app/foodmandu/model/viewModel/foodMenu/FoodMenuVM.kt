/*
 * Bundles all food menu items, their categories and favourite items into one holder; each list
 * defaults to null.
 */
package com.app.foodmandu.model.viewModel.foodMenu

import com.app.foodmandu.model.Category
import com.app.foodmandu.model.FoodMenu

class FoodMenuVM(val foodMenuListAll: ArrayList<FoodMenu>? = null,
                 val foodCategoryList: ArrayList<Category>? = null,
                 val foodMenuListFavourite: ArrayList<FoodMenu>? = null)
