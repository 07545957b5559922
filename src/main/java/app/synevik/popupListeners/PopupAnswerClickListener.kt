/*
 * Routes a click either to a bottom popup, which runs an optional callback, calls b(100) and
 * clears a, or to a chat answer view, which receives the chosen answer variant.
 */
package app.synevik.popupListeners

import android.view.View
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.extensions.b
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView

class PopupAnswerClickListener(
    private val payload: Any?,
    val target: Any,
    private val action: Int
):View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            BOTTOM_POPUP_ARG ->{
                val bottomPopup =  target as HcBottomPopupView
                // The cast is unchecked, and a null payload just skips the callback.
                val callBack = payload as (() -> Unit)?
                callBack?.invoke()
                bottomPopup.b(100)
                bottomPopup.apply {
                    a.removeCallbacksAndMessages(null)
                    a.removeCallbacks(b)
                }
            }
            else ->{
                // Here payload and target swap roles: payload must be an AnswerSelectionView and
                // target an AnswerVariant, or the cast throws ClassCastException.
                val listener =  payload as AnswerSelectionView
                val item = target as MessageModel.AnswerVariant
                listener.b?.a(item)
            }
        }
    }
    companion object{
        private const val BOTTOM_POPUP_ARG = 0
    }

}
