/*
 * Wraps a HomeCategoriesListener as a HomeCategoryDBInsertionListener, so
 * HomePageLayoutViewUpdater can pass the listener to HomeLayoutSaver.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoryDBInsertionListener
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener

class HomePresenterHomeLayoutCallback(val callback: HomeCategoriesListener) :
    HomeCategoryDBInsertionListener {
}
