package sources

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reads stored data as a Single source. Kind 18 (the only one used) emits the feedback form saved
 * from app info: its RateFeedBack row with the stored questions; no saved form is an error.
 */
class SubscribeActions(private val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val form = RateFeedBack.get()
        if (form == null) {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        } else {
            emitter.onSuccess(RateFeedBack(form.title, QaFeedback.getAll()))
        }
    }
}
