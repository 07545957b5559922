package com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity

import com.app.foodmandu.feature.base.BaseActivityView

/** The feedback activity only hosts SendFeedbackFragment; it adds nothing to the base view. */
interface SendFeedbackActivityView : BaseActivityView
