package com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The hosted fragment does the feedback work; the activity's presenter holds nothing. */
class SendFeedbackActivityPresenter : BasePresenter<SendFeedbackActivityView>()
