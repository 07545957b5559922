/*
 * Dismisses a success dialog on click; with action 0 it first opens the store listing, and any
 * other action only dismisses.
 */
package app.belveTo

import android.view.View
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.util.Util

class SuccessDialogClickListener(private val dialogFragment: SuccessDialogFragmentNew, private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            ACTION_GO_TO_PLAY_MARKET_ARG->{
                Util.openStoreListing(dialogFragment.context)
                // The dismiss goes through the fragment's dialog, so a null dialog makes it a
                // no-op.
                dialogFragment.dialog?.dismiss()
            }
            else->{
                dialogFragment.dialog?.dismiss()
            }
        }
    }
    companion object{
        const val ACTION_GO_TO_PLAY_MARKET_ARG = 0
    }
}
