/*
 * Routes one click to a screen: the integer kind chooses a branch, which casts target to that
 * branch's type and then dismisses a dialog, goes back, pops the back stack, opens search, or
 * passes a view holder's adapter position to the holder's listener. Each cast uses as, so a target
 * that does not match its kind throws ClassCastException when clicked.
 */
package app.clicks

import android.view.View
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu.RestaurantLayoutAViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity

/**
 * Click listener shared by several screens: [kind] picks the handler and
 * [target] is the object that handler acts on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds with no branch, such as 3 or 15, match nothing and the click does nothing.
        when (kind) {
            1 -> {
                (target as UnavailableItemsDialogFragment).dismiss()
            }
            2 -> {
                target as RestaurantLayoutAViewHolder
            }
            5 -> {
                val holder = target as ParentAdapterUniversalSearchViewHolder
                // absoluteAdapterPosition is read at click time, so the index is the holder's
                // current place in the adapter rather than where it was bound.
                holder.foodItemListener.onParentItemClicked(holder.absoluteAdapterPosition)
            }
            9 -> {
                (target as SignUpFragment).activity!!.onBackPressed()
            }
            10 -> {
                val holder = target as CancelTipVH
                holder.listener.onClick(holder.absoluteAdapterPosition)
            }
            11 -> {
                (target as CategoryDetailFragmentNew).openSearch("" , false )
            }
            12 -> {
                val fragment = target as ChangePasswordFragment
                // The null check makes the click do nothing when the fragment is detached, since
                // requireActivity would throw then.
                if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            13 -> {
                val fragment = target as FavoritesFragment
                // Same detached-fragment rule as kind 12, done with a safe call.
                fragment.activity?.onBackPressed()
            }
            14 -> {
                val fragment = target as OrderHistoryFragmentNew
                fragment.activity?.onBackPressed()
            }
            18 -> {
                (target as DeleteAccountImportantNoteFragment).fragmentManager?.popBackStack()
            }
            19 -> {
                (target as VoucherVaultActivity).onBackPressed()
            }
        }
    }
}
