/*
 * Bundles a store's menu categories, its products and its favourite products into one holder;
 * every list is nullable and defaults to null, so readers must null-check.
 */
package com.app.foodmandu.model.viewModel.foodMenu

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

class StoreFoodMenuVM(val menuCategoryList: ArrayList<StoreCategoryResponseItem>? = null,
                      val productList: ArrayList<StoreProductsItem>? = null,
                      val foodMenuListFavourite: ArrayList<StoreProductsItem>? = null)
