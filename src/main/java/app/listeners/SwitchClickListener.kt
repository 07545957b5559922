package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.bottomNav.home.HomeFragmentNoticeFetchSuccess1
import com.app.foodmandu.feature.bottomNav.home.HomeFragmentNoticeFetchSuccess2
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateViewHolder
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeViewHolder
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.callDialog.CorporateCallViewHolder
import com.app.foodmandu.util.callDialog.PhoneListAdapter
import com.app.foodmandu.util.routes.Routes
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.google.android.material.snackbar.Snackbar
import com.synevik.library.databinding.ActivityHcChatBinding
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.file_picker.`MediaPickerBottomSheet$createMediaAdapter$1`
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.ui.screens.knowledge_base.categories.details.`HcKbCategoryDetailsFragment$initViews$1$categoriesDetailsAdapter$1`
import com.synevik.library.ui.screens.knowledge_base.categories.list.`HcKbCategoriesFragment$createCategoriesAdapter$1`
import com.synevik.library.ui.screens.knowledge_base.categories.list.`HcKbCategoriesFragment$createSearchAdapter$1`
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.b
import com.synevik.library.utils.views.kb_toolbar.HcToolbarMenuItem
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcLocationPartView
import com.synevik.library.utils.views.messages.HcMessageView
import com.synevik.library.utils.views.messages.HcStoryPartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import com.khalti.checkout.banking.helper.a

/**
 * Handles clicks for many list rows and dialogs through one class. The selector picks the branch,
 * and that branch fixes the types that primary and secondary must have. A mismatch throws
 * ClassCastException only when the view is clicked. Any selector outside 0..28 falls into the
 * search-result branch.
 */
class SwitchClickListener(val primary : Any?,
     val secondary : Any?,
     val selector : Int) : View.OnClickListener{

    /**
     * Always uses selector 26. The holder becomes primary and the fragment becomes secondary.
     */
    constructor(holder: GdprCheckBoxHolder?, fragment: HcDorveNoFragment?, item: DorveNoItem?) : this(holder, fragment, 26)

    override fun onClick(clickedView: View?) {

        when(selector){

            0 -> {
                val manager = primary as DeliveryDateAdapter
                val holder = secondary as DeliveryDateViewHolder

                // The position is read at click time rather than bind time, so it follows rows
                // that moved after binding.
                val date = manager.dates?.get(holder.absoluteAdapterPosition)
                // A null list or a null availability flag counts as unavailable, so the dialog is
                // shown instead.
                val isDateAvailable = date?.available == true

                if (isDateAvailable) {
                    // The listener is told before selectedPosition changes. notifyDataSetChanged
                    // then rebinds every row, which clears the highlight on the old selection.
                    manager.clickListener?.onClick(holder.absoluteAdapterPosition)

                    manager.selectedPosition =
                        holder.absoluteAdapterPosition
                    manager.notifyDataSetChanged()

                } else {

                    Util.showMessageDialog(holder.itemView.context,
                        manager.dates?.get(holder.absoluteAdapterPosition)?.unavailableMsg
                    ) { true }

                }

            }

            1 ->    {
                val manager = primary as DeliveryTimeAdapter
                val holder = secondary as DeliveryTimeViewHolder

                // Same rule as the date branch: only an explicit true lets the slot be selected.
                val isSlotAvailable = manager.timeSlots?.get(holder.absoluteAdapterPosition)?.available == true

                if (isSlotAvailable) {
                    manager.clickListener?.onClick(holder.absoluteAdapterPosition)

                    manager.selectedPosition =
                        holder.absoluteAdapterPosition
                    manager.notifyDataSetChanged()

                } else {

                    Util.showMessageDialog(holder.itemView.context,
                        manager.timeSlots?.get(holder.absoluteAdapterPosition)?.unavailableMsg
                    ) { true }

                }
            }

            2 ->    {
                val listener = primary as (KbConfigData.Language)->Unit
                val language = secondary as KbConfigData.Language

                listener(language)
            }

            3 ->    {
                val holder = primary as OrderHistoryFilterViewHolder
                val manager = secondary as OrderHistoryFilterAdapterNew

                // Tapping the row that is already selected does nothing, which avoids a full
                // rebind.
                if (holder.absoluteAdapterPosition != manager.selectedPosition) {
                    manager.selectedPosition =
                        holder.absoluteAdapterPosition
                    manager.notifyDataSetChanged()
                }
            }

            4 ->    {

                val listOfItems = primary  as ArrayList<ReferenceItem>
                val holder = secondary as LayoutOVH

                // Needs a non-empty list. Only the first item's link is followed.
                val data =
                    ReferenceItem.getLinkInfo(listOfItems[0].linkId)

                // If no link info resolves, the click is ignored.
                data?.let {
                    holder.enclosingViewCallback.invoke(
                        data,
                        data.layoutName,
                        0
                    )
                }
            }

            5 ->    {
                val listOfItems = primary  as List<ReferenceItem>
                val holder = secondary as LayoutOutOfOrderVH

                // An empty list is a no-op here, and so is unresolved link info.
                val item = listOfItems.firstOrNull()

                item?.let {
                    val data = ReferenceItem.getLinkInfo(item.linkId)

                    data?.let {
                        holder.enclosingViewCallback.invoke(
                            data,
                            data.layoutName,
                            0
                        )
                    }
                }


            }

            6 ->    {

                val manager = primary  as PhoneListAdapter
                val holder = secondary as CorporateCallViewHolder

                manager.itemClickListener.onClick(holder.absoluteAdapterPosition)
            }

            7 ->    {
                val manager = primary  as NotificationAdapter
                val userNotification = secondary as UserNotificationDTO

                manager.onItemClick.invoke(userNotification)
            }

            8 ->    {

                val manager = primary as CartItemAdapterNew
                val holder = secondary as RecyclerView.ViewHolder

                // secondary must be a CartItemViewHolder.
                manager.nameClickListener.onClick((holder as CartItemViewHolder?)!!.absoluteAdapterPosition)

            }

            9 ->    {

                val manager = primary as CartSubTotalAdapter
                val data =secondary as ShoppingCartTotals

                // The totals description is opened as a web view of type MenuType.URL.
                Routes.openWebViewWithUrl(
                    manager.context,
                    MenuType.URL,
                    data.description,
                    ""
                )
            }

            10  ->    {
                val holder = primary as ActiveOrderViewHolder
                // data may be null, in which case the callback receives a null order id.
                val data = secondary as ActiveOrdersItem?

                val orderId = data?.orderId
                holder.onActiveOrderClicked.invoke(orderId)
            }

            11  ->   {

                val dialogClass = primary as DialogClass
                val listener = secondary as HomeFragmentNoticeFetchSuccess1

                // The dialog is dismissed before the listener runs. Branch 12 uses the opposite
                // order, so keep each as it is.
                dialogClass.dismissDialog()
                listener.onClick()
            }

            12  ->   {
                val dialogClass = primary as DialogClass
                val listener = secondary as HomeFragmentNoticeFetchSuccess2

                // The listener runs while the dialog is still showing, and the dialog is dismissed
                // afterwards.
                listener.onClick()

                dialogClass.dismissDialog()
            }

            13  ->  {
                val snackBar = primary as Snackbar
                val listener = secondary as com.khalti.utils.b

                // The wrapped listener runs first, then the snackbar gets b(1).
                listener.onClick(clickedView)
                snackBar.b(1)
            }

            14  ->  {

                val fragment = primary  as HcChatsListFragment
                val binding = secondary as FragmentHcChatsBinding

                fragment.d!!.b.o0(0)
                binding.h.b(100L)
            }

            15  ->  {

                val listener = primary as `HcKbCategoryDetailsFragment$initViews$1$categoriesDetailsAdapter$1`
                val block = secondary as CategoryDetailBlock

                listener.a.e?.c(block.d)
            }

            16  ->  {

                val activity = primary as SyneVikMainActivity
                val binding = secondary as ActivityHcChatBinding

                // clickedView must be non-null, and its tag must be an Int for the cast on the
                // next call.
                activity.X(
                    binding.e,
                    clickedView!!.tag
                )
                activity.C0(clickedView.tag as Int)
            }

            17  ->  {

                val manager = primary  as BottomMenuAdapter.Listener
                val data =secondary as BottomMenuDataItem

                manager.a(data)

            }

            18  ->  {
                val manager = primary  as HcToolbarSimple
                val data =secondary as HcToolbarMenuItem

                manager.l.invoke(data.a)
            }

            19  ->  {
                val listener = primary  as (HcArticlePartView)->Unit
                val view =secondary as HcArticlePartView

                listener.invoke(view)

            }

            20  ->  {
                val listener = primary  as (HcLocationPartView)->Unit
                val view =  secondary as HcLocationPartView

                listener.invoke(view)
            }

            21  ->  {

                val view = primary as HcMessageView
                val file = secondary as MessagePart.File

                view.b?.P(file)
            }

            22  ->  {

                val view = primary as HcMessageView
                val videoView = secondary as HcVideoPartView

                view.b?.c(videoView.videoPreviewModel)
            }

            23  ->  {
                val listener = primary  as (HcStoryPartView)->Unit
                val view =   secondary as HcStoryPartView

                listener.invoke(view)
            }

            24  ->  {

                val helper = primary as a
                val holder = secondary as a.a

                helper.c.a(a.d(holder))
            }

            25  ->  {

                val socialSupportController =primary as BottomVideoController
                val url =secondary as String

                socialSupportController.b?.let { it.a.y4(url) }

            }
            26  ->  {

                val holder = primary  as GdprCheckBoxHolder
                val fragment = secondary as HcDorveNoFragment

                // This toggles the checked state. The icon and the fragment's value both follow
                // the new state.
                val initialCheckedState = holder.b
                holder.b = !initialCheckedState

                // determine the correct icon
                val drawableId = if (!initialCheckedState) {
                    2131231251
                } else {
                    2131231252
                }

                holder.c.b
                    .setImageResource(drawableId)

                // Keeps fragment.g.c equal to the holder's state after the toggle.
                fragment.g.c = holder.b
            }

            27 ->{
                val manager = primary as `MediaPickerBottomSheet$createMediaAdapter$1`
                val file = secondary as MediaFile

                val uri = file.b()

                // With no uri nothing happens, so the sheet stays open. Otherwise the uri is
                // handed on first and i4 runs after it.
                if (uri != null) {
                    manager.a.u?.E0(uri)

                    manager.a.i4()
                }

            }

            28 ->  {
                val listener = primary as `HcKbCategoriesFragment$createCategoriesAdapter$1`
                val category = secondary as KbCategory

                listener.a.h?.R2(category)
            }

            else ->  {
                val listener = primary as `HcKbCategoriesFragment$createSearchAdapter$1`
                val item = secondary as KbSearchItem
                val fragment = listener.a

                // This runs only while the fragment is attached to a context.
                fragment.context?.let {
                    ContextExt.c(it)
                }
                // Focus is cleared before the result is dispatched, whichever kind of result it
                // is.
                fragment.e!!.e.clearFocus()
                // Each result kind is passed to its own method on h. Nothing happens when h is
                // null.
                when (item) {
                    is KbSearchItem.Article -> {
                        fragment.h?.c(item.a.a)
                    }
                    is KbSearchItem.Category -> {
                        fragment.h?.R2(item.a)
                    }
                    is KbSearchItem.Section -> {
                        fragment.h?.N1(item.a)
                    }
                }
            }
        }
    }
}
