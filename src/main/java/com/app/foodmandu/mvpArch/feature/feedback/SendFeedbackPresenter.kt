package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter

class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    /**
     * Created with the presenter, so every feedback request shares this interactor's repository.
     */
    val interactor = SendFeedbackInteractor()
}
