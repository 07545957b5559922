/*
 * Maps a token string to a deferred upload of one image file.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import java.io.File

internal class SendFeedbackImageTokenSingle(
    private val presenter: SendFeedbackPresenter,
    private val file: File
) :
    (String) -> SingleSource<out FeedbackImageResponse> {
    /**
     * Wraps a new ApiCallOnSubscribe in SingleCreate with the file, the presenter's repository and
     * disposables, and the code 4.
     */
    override fun invoke(it: String): SingleSource<out FeedbackImageResponse> =
        presenter.run {
            SingleCreate(
                ApiCallOnSubscribe(
                    file,
                    interactor.repository,
                    disposables,
                    4
                )
            )
        }
}
