package app.belveTo

import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew

/**
 * Action 0 opens this app's Play Store page and then dismisses; any other action only dismisses
 * the dialog.
 */
class SuccessDialogClickListener(private val dialogFragment: SuccessDialogFragmentNew, private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            ACTION_GO_TO_PLAY_MARKET_ARG->{
                val context = dialogFragment.context
                val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // With a detached fragment, context is null and nothing starts, but the dialog is
                // still dismissed.
                context?.startActivity(goToMarket)
                dialogFragment.dialog?.dismiss()
            }
            else->{
                dialogFragment.dialog?.dismiss()
            }
        }
    }
    companion object{
        private const val ACTION_GO_TO_PLAY_MARKET_ARG = 0
    }
}
