/*
 * Wraps a home categories listener so that HomeCategoryTask can use it as its DB insertion
 * listener.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

class HomeCategoriesDBInsertion(val listener: HomeCategoriesHttpService.HomeCategoriesListener) :
    HomeCategoriesHttpService.HomeCategoryDBInsertionListener
