/*
 * RxJava consumer that hands each received RateFeedBack, unchanged, to the view's showFeedback so
 * the feedback screen can display it.
 */
package com.app.foodmandu.feature.feedback

import com.app.foodmandu.model.RateFeedBack

import io.reactivex.functions.Consumer

internal class FeedbackListOnNext(private val view: FeedbackView) : Consumer<RateFeedBack> {

    override fun accept(backvalue: RateFeedBack) {
        view.showFeedback(backvalue)
    }
}
