/*
 * Wraps a HomeCategoriesListener as a HomeCategoryDBInsertionListener, which
 * HomePageLayoutSuccessHandler hands to HomeLayoutSaver.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

internal class HomeCategoryInsertionListener constructor(val listener: HomeCategoriesHttpService.HomeCategoriesListener) :
    HomeCategoriesHttpService.HomeCategoryDBInsertionListener
