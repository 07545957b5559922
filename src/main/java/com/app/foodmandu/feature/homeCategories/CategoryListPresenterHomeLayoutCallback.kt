/*
 * Wraps a HomeCategoriesListener so it can be passed as the HomeCategoryDBInsertionListener that
 * HomeLayoutSaver receives.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

class CategoryListPresenterHomeLayoutCallback(val callback: HomeCategoriesHttpService.HomeCategoriesListener)
    : HomeCategoriesHttpService.HomeCategoryDBInsertionListener
