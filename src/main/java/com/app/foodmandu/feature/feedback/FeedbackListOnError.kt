/*
 * A singleton RxJava Throwable consumer whose accept does nothing with the error it receives.
 */
package com.app.foodmandu.feature.feedback

import io.reactivex.functions.Consumer

internal object FeedbackListOnError : Consumer<Throwable> {

    override fun accept(backvalue: Throwable?) {

    }
}
