/*
 * Uploads one feedback image. presenter.createSingle() is flat-mapped into
 * SendFeedbackImageTokenSingle with the file and observed on the main thread. The result goes to
 * the success handler, which also gets the context and bitmap, or to the error handler, and the
 * disposable is kept by the presenter.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Context
import android.graphics.Bitmap
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.operators.single.SingleFlatMap

import java.io.File

class SendFeedbackImageAction(
    val mPresenter: SendFeedbackPresenter,
    val imageFile: File,
    val context: Context?,
    val image: Bitmap
): MvpBasePresenter.ViewAction<SendFeedbackView> {
    override fun run(view: SendFeedbackView) {
        SingleFlatMap(mPresenter.createSingle(), Function1Bridge(SendFeedbackImageTokenSingle(mPresenter, imageFile), 9)).let {
            it.observeOnMain()?.let {
                it.subscribe(
                    Function1Bridge(SendFeedbackImageSuccess(view, context!!, image), 10),
                    Function1Bridge(SendFeedbackImageError(view), 11)
                ).apply { mPresenter.disposables?.add(this) }
            }
        }
    }
}
