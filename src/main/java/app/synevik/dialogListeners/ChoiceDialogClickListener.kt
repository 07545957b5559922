package app.synevik.dialogListeners

import android.view.View
import com.synevik.library.utils.dialog.ChoiceDialog

/**
 * The positive action invokes the dialog's positive action and dismisses; any other action cancels
 * the dialog instead (its cancel listener runs the negative action).
 */
class ChoiceDialogClickListener(private val dialog: ChoiceDialog, private val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            POSITIVE_BUTTON_ARG->{
                dialog.apply {
                    positiveAction()
                    dismiss()
                }
            }
            else->{
                dialog.cancel()
            }
        }
    }
    companion object{
        const val POSITIVE_BUTTON_ARG = 0
    }
}
