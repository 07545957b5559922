/*
 * Wraps a HomeCategoriesListener as the insertion listener passed to HomeLayoutSaver.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

class MainActivityPresenterHomeLayoutCallback(val callback: HomeCategoriesHttpService.HomeCategoriesListener) : HomeCategoriesHttpService.HomeCategoryDBInsertionListener
