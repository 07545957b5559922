/*
 * Stands in as a database-insertion listener while holding the home categories listener it was
 * built with, set once in init, so the layout saver can reach it.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoryDBInsertionListener

internal class HomeCategoryInsertionListener(listener: HomeCategoriesListener) :
    HomeCategoryDBInsertionListener {
    val listener: HomeCategoriesListener

    init {
        this.listener = listener
    }


}
