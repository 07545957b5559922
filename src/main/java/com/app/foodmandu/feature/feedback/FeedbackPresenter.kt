/*
 * A presenter bound to FeedbackView that adds no members to BasePresenter.
 */
package com.app.foodmandu.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter

class FeedbackPresenter<T> : BasePresenter<FeedbackView>()
