/*
 * Scroll callback that accepts a category index and does nothing.
 */
package com.app.foodmandu.mvpArch.feature.shared

object NoOpScrollToCategory:(Int)->Unit {
    override fun invoke(p1: Int) {

    }
}
