package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoryDBInsertionListener
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener

/**
 * Wraps a HomeCategoriesListener where a HomeCategoryDBInsertionListener is expected.
 */
class HomeCategoryInsertionListenerAdapter(val listener: HomeCategoriesListener) :
    HomeCategoryDBInsertionListener {
}
