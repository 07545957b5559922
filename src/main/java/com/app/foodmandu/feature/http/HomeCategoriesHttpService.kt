package com.app.foodmandu.feature.http

/** Listeners of the home layout download and of its saving into the local tables. */
class HomeCategoriesHttpService {

    interface HomeCategoriesListener {
        /** The layout was saved. */
        fun onSuccess()

        /** Saving the layout failed. */
        fun onFailure(message: String?)

        /** The download failed; "503" when the service is in maintenance. */
        fun onError(message: String?)
    }

    /** Marker of the objects that carry a HomeCategoriesListener to the saver. */
    interface HomeCategoryDBInsertionListener
}
