/*
 * Handles clicks in the new existing-items dialog: kind 0 only dismisses it, and any other kind
 * dismisses it and then sends a CartViewAction carrying the order's vendor id to the order history
 * detail presenter, reached through the dialog's callback.
 */
package dialogclick

import android.view.View
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.CartViewAction
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragmentNew

class ExistingItemsNewClickListener(
    val fragment: ExistingItemsDialogFragmentNew,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
                // Hand the order's vendor id to the detail presenter
                val detailFragment = fragment.callback.detailFragment
                // This cast throws if the detail fragment's presenter is of another type.
                val presenter = detailFragment.presenter as OrderHistoryDetailPresenter
                // If orderHistory is null, the action is still dispatched, with an empty vendorId.
                val vendorId = detailFragment.orderHistory?.vendorId ?: ""
                presenter.ifViewAttached(CartViewAction(presenter, vendorId, 0))
            }
        }
    }
}
