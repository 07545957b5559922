/*
 * Holds one CategoryListRepository per interactor, which TokenToSingleMapper reaches through the
 * presenter to run the layout request.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.repository.CategoryListRepository

class CategoryListInteractor {
    val repository : CategoryListRepository =
        CategoryListRepository()

}
