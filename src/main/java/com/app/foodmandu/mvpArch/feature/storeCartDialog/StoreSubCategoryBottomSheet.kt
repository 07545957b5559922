/*
 * Builds the dialog, view and list for a subcategory bottom sheet. onCreateDialog requests the
 * expanded state and attaches a show listener with variant 3, which on show collapses the sheet to
 * 70% of the display height. onViewCreated then fills a RecyclerView from the list.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreCategoryBottomSheetBinding
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeFilterAdapter.StoreFilterCategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists subcategories in a bottom sheet and passes the picked category and subcategory indices,
 * either possibly null, to callback. The system recreates the sheet without its list and callback,
 * so a recreated sheet closes at once.
 */
class StoreSubCategoryBottomSheet(
    private val subCategoryResponse : List<StoreCategoryResponseItem?> = emptyList(),
    private val callback : (Int?, Int?)-> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {
    // Assigned in onCreateView before onViewCreated reads it.
    private var binding: StoreCategoryBottomSheetBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    // Assigned only when the list is non-empty, so reading it while the list is empty throws.
    private lateinit var storeCategoryListAdapter: StoreFilterCategoryAdapter

    override fun getTheme(): Int {
        return R.style.StoreBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog, this, 3))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StoreCategoryBottomSheetBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dismiss() does not stop this method; on a recreated sheet the list is the empty default,
        // so the list view is simply hidden below.
        if (savedInstanceState != null) dismiss()
        if (subCategoryResponse.isEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(requireContext())
            // Null entries are dropped before the adapter sees them, so [a, null, b] becomes a
            // two-item list; the adapter's picks are forwarded unchanged to callback.
            storeCategoryListAdapter = StoreFilterCategoryAdapter(
                ArrayList(subCategoryResponse.filterNotNull())
            ){ catIndex, subIndex ->
                callback(catIndex, subIndex)
            }
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.adapter = storeCategoryListAdapter
        }
    }
}
