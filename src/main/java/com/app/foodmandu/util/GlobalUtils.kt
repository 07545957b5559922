/*
 * Holds process-wide mutable state in a singleton, with isInitialized exposed statically to Java.
 */
package com.app.foodmandu.util

import com.app.foodmandu.model.HomeSubCategoryDTO

object GlobalUtils {
    var selectedSubCategory: HomeSubCategoryDTO? = null

    @JvmStatic
    var isInitialized = false


}
