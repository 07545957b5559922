/*
 * Turns a tap on a search suggestion row into an action on the search fragment that the listener
 * returns. The holder registers itself as the row's click listener. On a tap it reads the
 * suggestion at the row's position, then either hands it back to the fragment for a search, opens
 * the vendor screen, or shows the no-internet notice. The fragment's suggestions list is read when
 * the tap happens, so it must still match the adapter's rows.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.suggestionViewHolder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.suggestion.SuggestionFragmentListener
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util

class SuggestionViewHolder(view: View, val listener: SuggestionFragmentListener): RecyclerView.ViewHolder(view), View.OnClickListener {
    val labelView = view.findViewById<View>(R.id.tv_label) as TextView
    val iconView = view.findViewById<View>(R.id.iv_icon) as ImageView

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The position is read when the tap happens, so rows shifted by later inserts or removals
        // still map to the right suggestion. It is -1 when the holder is no longer bound, and the
        // check below skips that case.
        val position = absoluteAdapterPosition
        val fragmentHomeSearch = listener.getFragment()
        if (position >= 0) {
            try {
                // Plain items search directly; otherwise the value type decides between vendor page and category search
                if (fragmentHomeSearch.suggestions[position]?.item != null) {
                    fragmentHomeSearch.onSuggestionSelected(fragmentHomeSearch.suggestions[position]?.item, position, false, false)
                } else if (fragmentHomeSearch.suggestions[position]?.valueType == "Vendor") {
                    if (Util.isConnected(fragmentHomeSearch.requireContext())) {
                        BaseMvpActivity.sessionExpired = true
                        val intent = Intent(fragmentHomeSearch.requireContext(), VendorTypeCheckerActivity::class.java)
                        // For vendor suggestions, the suggestion's value is passed under the
                        // vendorId key.
                        intent.putExtra("vendorId", fragmentHomeSearch.suggestions[position]?.value)
                        fragmentHomeSearch.startActivity(intent)
                        fragmentHomeSearch.activity?.overridePendingTransition(R.anim.anim_right_to_left_slide_in, R.anim.anim_left_to_right_slide_out)
                    } else {
                        Util.showNoInternet(fragmentHomeSearch.requireContext())
                    }
                } else if (fragmentHomeSearch.suggestions[position]?.valueType == "Category") {
                    if (Util.isConnected(fragmentHomeSearch.requireContext())) {
                        // The category value becomes the shared search keyword before the fragment
                        // searches. A null value throws here and lands in the catch below, so no
                        // search starts.
                        HostActivity.searchKeyword = fragmentHomeSearch.suggestions[position]?.value!!
                        fragmentHomeSearch.onSuggestionSelected(fragmentHomeSearch.suggestions[position]?.value, position, true, false)
                    } else {
                        Util.showNoInternet(fragmentHomeSearch.requireContext())
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a position past the end of a changed list, is only printed,
                // so the tap does nothing.
                System.out.print(e.message ?: "")
            }
        }
    }
}
