package app.synevik.dialogListeners

import android.view.View
import com.synevik.library.utils.dialog.ChoiceDialog

/**
 * The positive action invokes a when it is non-null and dismisses; any other action cancels the
 * dialog instead.
 */
class ChoiceDialogClickListener(private val dialog: ChoiceDialog, private val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            POSITIVE_BUTTON_ARG->{
                dialog.apply {
                    a?.invoke()
                    dismiss()
                }
            }
            else->{
                dialog.cancel()
            }
        }
    }
    companion object{
        private const val POSITIVE_BUTTON_ARG = 0
    }
}
