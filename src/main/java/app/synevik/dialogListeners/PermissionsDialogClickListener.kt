package app.synevik.dialogListeners

import android.view.View
import com.synevik.library.utils.dialog.PermissionsDialog

/**
 * Both actions end by dismissing; the positive action first invokes b, any other action first
 * invokes a, each skipped when null.
 */
class PermissionsDialogClickListener(val dialog: PermissionsDialog, val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            POSITIVE_BUTTON_ARG->{
                dialog.apply {
                    b?.invoke()
                    dismiss()
                }
            }
            else->{
                dialog.apply {
                    a?.invoke()
                    dismiss()
                }
            }
        }
    }
    companion object{
        private const val POSITIVE_BUTTON_ARG = 0
    }
}
