package dialogclick

import android.view.View
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment

/**
 * Both kinds run identical code, so the value of kind has no effect on this click: the dialog
 * closes.
 */
class ExistingItemsDialogClickListener(
    val fragment: ExistingItemsDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
