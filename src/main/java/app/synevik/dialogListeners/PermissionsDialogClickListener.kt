package app.synevik.dialogListeners

import android.view.View
import com.synevik.library.utils.dialog.PermissionsDialog

/**
 * Both actions end by dismissing; the positive action first invokes the accept action, any other
 * action first invokes the cancel action when there is one.
 */
class PermissionsDialogClickListener(val dialog: PermissionsDialog, val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            POSITIVE_BUTTON_ARG->{
                dialog.apply {
                    onAcceptAction()
                    dismiss()
                }
            }
            else->{
                dialog.apply {
                    onCancelAction?.invoke()
                    dismiss()
                }
            }
        }
    }
    companion object{
        const val POSITIVE_BUTTON_ARG = 0
    }
}
