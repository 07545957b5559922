/*
 * Adapts database-insertion callbacks to a HomeCategoriesListener: success goes to onSuccess, and
 * a failure with its message goes to onFailure.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoryDBInsertionListener

class HomeCategoryInsertionListener(val listener: HomeCategoriesListener) :
    HomeCategoryDBInsertionListener {

    fun onInsertionSuccess() = listener.onSuccess()

    fun onInsertionFailed(message: String?) = listener.onFailure(message)
}
