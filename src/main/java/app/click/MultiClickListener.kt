package app.click

import android.view.View
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutConfigAction
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import com.gapps.library.ui.bottom_dialog.BottomSheetDialogFixed
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.screens.chats_list.`HcChatsListFragment$initChatsList$1$chatsAdapter$1`
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcImagePartView
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * Dispatches one click to one of several handlers chosen by caseId. The runtime types of first,
 * second and third depend on caseId, and a wrong pairing throws ClassCastException.
 */
class MultiClickListener(val first: Any, val caseId: Int, val second: Any, val third: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {

            0 -> {
                val holder = first as CartDeliverToViewHolder
                val adapter = second as CartCheckoutDeliverToAdapter
                val addressDetail = third as UserAddressDetail

                // A tap on the row that is already selected does nothing, so checkout state is not
                // reset and the config action does not run again.
                if (holder.absoluteAdapterPosition != adapter.selectedPosition) {
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    // The whole list is rebound so the previously selected row also redraws as
                    // unselected.
                    adapter.notifyDataSetChanged()

                    adapter.addressCallback.invoke(addressDetail)

                    adapter.fragment.apply {
                        val newAddressId = addressDetail.addressId
                        
                        // Index, voucher, promo, tip and notes are cleared whenever the address
                        // changes, before the new id is stored and the config action runs.
                        selectedIndex = 0
                        voucherCode = null
                        promoCode = null
                        selectedTip = 0
                        // The tip id uses -1 while the tip amount uses 0.
                        selectedTipId = -1
                        deliveryNote = null
                        deliveryInstructions = null

                        selectedAddressId = newAddressId
                        // This throws if the fragment's presenter is not a CartCheckoutPresenter.
                        val checkoutPresenter = presenter as CartCheckoutPresenter
                        checkoutPresenter.runAction(CartCheckoutConfigAction(checkoutPresenter, page, newAddressId))
                        updateSelectedAddress(newAddressId)
                    }
                    
                }
            }

            1 -> {
                val holder = first as CartDeliverToViewHolder
                val adapter = second as CartDeliverToAdapter
                val addressDetail = third as UserAddressDetail

                // Same guard as case 0, but no checkout state is reset here.
                if (holder.absoluteAdapterPosition != adapter.selectedPosition) {
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()

                    adapter.addressCallback.invoke(addressDetail)

                    val addressId = addressDetail.addressId
                }
            }

            2 -> {
                val listener = second as OnItemClickListener
                val holder: CartItemViewHolder = third as CartItemViewHolder

                // A null availability counts as unavailable, so the click is ignored.
                if ((first as Food).available ?: false) {
                    listener.onClick(holder.absoluteAdapterPosition)
                }
            }

            3 -> {
                val footer: CategoriesDetailsAdapter.FooterHolder = second as CategoriesDetailsAdapter.FooterHolder
                (first as CategoriesDetailsAdapter.InnerListener).a(footer.adapterPosition, third as CategoryDetailBlock)
            }

            4 -> {
                val messageView = first as HcMessageView
                val imagePart = second as HcImagePartView
                // If b is null, the tap does nothing.
                messageView.b?.e(imagePart.realUrl, third as SUri)
            }

            5 -> {
                val mLink = second as String
                val bottomSheetDialog = third as BottomSheetDialogFixed
                (first as BottomVideoController).b?.let { it.a.O3(Link.Web(mLink), null, null) }
                // The sheet is dismissed even when b is null and the link was not opened.
                bottomSheetDialog.dismiss()
            }

            else -> {
                val adapter = first as ChatsAdapter
                val listener = second as `HcChatsListFragment$initChatsList$1$chatsAdapter$1`
                val chatData = third as ChatData

                val chatsListFragment = listener.a
                // Taps less than 1000 ms after the last accepted one are ignored. With f = 5000, a
                // tap at 5600 fails (5000 <= 4600 is false), and a tap at 6000 passes.
                if (chatsListFragment.f <= System.currentTimeMillis() - 1000) {

                    val dialogId = chatsListFragment.i4().r - 1

                    chatsListFragment.apply {
                        e?.a(chatData.a, chatData.m, chatData.p, false, chatData.q, true, chatData.w, null, null, false, dialogId)
                    }

                    // Only accepted taps restart the window, so rapid repeats do not keep
                    // extending it.
                    chatsListFragment.f = System.currentTimeMillis()
                }

                // This is scheduled 300 ms later on every tap, including ignored ones.
                adapter.g.postDelayed(adapter.h, 300L)
            }

        }
    }
}
