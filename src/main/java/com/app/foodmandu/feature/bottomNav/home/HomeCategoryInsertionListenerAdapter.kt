package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpServiceKt.HomeCategoryDBInsertionListener
import com.app.foodmandu.feature.http.HomeCategoriesHttpServiceKt.HomeCategoriesListener

/**
 * Wraps a HomeCategoriesListener where a HomeCategoryDBInsertionListener is expected.
 */
class HomeCategoryInsertionListenerAdapter(val listener: HomeCategoriesListener) :
    HomeCategoryDBInsertionListener {
}
