/*
 * Holds a MoreRepository created with each MoreInteractor instance.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.mvpArch.feature.repository.MoreRepository

class MoreInteractor {
    val repository =
     MoreRepository()
}
