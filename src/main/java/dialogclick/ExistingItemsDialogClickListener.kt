package dialogclick

import android.view.View
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment

/**
 * Both kinds run identical code, so the value of kind has no effect on this click.
 */
class ExistingItemsDialogClickListener(
    val fragment: ExistingItemsDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.b4(false, false)
                // Both branches fail right after dismissing the dialog
                throw NullPointerException()
            }
            else -> {
                fragment.b4(false, false)
                throw NullPointerException()
            }
        }
    }
}
