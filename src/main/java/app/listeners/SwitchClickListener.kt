/*
 * Dispatches a view click to one of six behaviours picked by the integer selector: changing a
 * filter selection, passing linked layout info to a holder callback, forwarding a phone row
 * position, opening a web view for a cart total, or toggling a GDPR checkbox. Both untyped values
 * are cast inside the chosen branch, so the caller's pairing decides whether the casts succeed.
 * Any other selector makes the click do nothing.
 */
package app.listeners

import android.view.View
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.callDialog.CorporateCallViewHolder
import com.app.foodmandu.util.callDialog.PhoneListAdapter
import com.app.foodmandu.util.routes.Routes
import com.synevik.library.R
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

/**
 * Handles clicks for several list rows through one class. The selector picks the branch, and that
 * branch fixes the types that primary and secondary must have. A mismatch throws
 * ClassCastException only when the view is clicked.
 */
class SwitchClickListener(val primary : Any?,
     val secondary : Any?,
     val selector : Int) : View.OnClickListener{

    /**
     * Pairs the holder and fragment with selector 26 so a click runs the checkbox toggle branch.
     */
    constructor(holder: GdprCheckBoxHolder?, fragment: HcDorveNoFragment?, item: DorveNoItem?) : this(holder, fragment, 26)

    override fun onClick(clickedView: View?) {

        when(selector){

            3 ->    {
                val holder = primary as OrderHistoryFilterViewHolder
                val manager = secondary as OrderHistoryFilterAdapterNew

                // Refreshes only on a changed position: with selectedPosition 2, tapping row 2
                // does nothing, while tapping row 5 stores 5 and rebinds every row so the old and
                // new rows redraw.
                if (holder.absoluteAdapterPosition != manager.selectedPosition) {
                    manager.selectedPosition =
                        holder.absoluteAdapterPosition
                    manager.notifyDataSetChanged()
                }
            }

            4 ->    {

                // Only the first item is read, and indexing it requires a non-empty list; if
                // getLinkInfo returns null, nothing is invoked.
                val listOfItems = primary  as ArrayList<ReferenceItem>
                val holder = secondary as LayoutOVH

                val data =
                    ReferenceItem.getLinkInfo(listOfItems[0].linkId)

                data?.let {
                    // Passes the link info, its layout name or an empty string when that is null,
                    // and a fixed 0.
                    holder.enclosingViewCallback.invoke(
                        data,
                        data.layoutName ?: "",
                        0
                    )
                }
            }

            5 ->    {
                val listOfItems = primary  as List<ReferenceItem>
                val holder = secondary as LayoutOutOfOrderVH

                // Unlike selector 4, an empty list is tolerated: firstOrNull yields null and the
                // click does nothing.
                val item = listOfItems.firstOrNull()

                item?.let {
                    val data = ReferenceItem.getLinkInfo(item.linkId)

                    data?.let {
                        holder.enclosingViewCallback.invoke(
                            data,
                            data.layoutName ?: "",
                            0
                        )
                    }
                }


            }

            6 ->    {

                val manager = primary  as PhoneListAdapter
                val holder = secondary as CorporateCallViewHolder

                // Reads the row's adapter position at click time rather than bind time, so it
                // matches the row's current place.
                manager.itemClickListener.onClick(holder.absoluteAdapterPosition)
            }

            9 ->    {

                val manager = primary as CartSubTotalAdapter
                val data =secondary as ShoppingCartTotals

                // Opens the totals' description as a URL-type page, using the adapter's context.
                Routes.openWebViewWithUrl(
                    manager.context,
                    MenuType.URL,
                    data.description,
                    ""
                )
            }

            26  ->  {

                val holder = primary  as GdprCheckBoxHolder
                val fragment = secondary as HcDorveNoFragment

                // Example: an unchecked box becomes checked and shows the filled icon, and a
                // second tap clears it and shows the empty icon.
                val initialCheckedState = holder.isChecked
                holder.isChecked = !initialCheckedState

                // determine the correct icon
                val drawableId = if (!initialCheckedState) {
                    R.drawable.ic_checkbox_filled
                } else {
                    R.drawable.ic_checkbox_empty
                }

                holder.binding.checkbox
                    .setImageResource(drawableId)

                // Keeps the form's GDPR state equal to the holder's state after the toggle.
                fragment.validator.gdprChecked = holder.isChecked
            }

        }
    }
}
