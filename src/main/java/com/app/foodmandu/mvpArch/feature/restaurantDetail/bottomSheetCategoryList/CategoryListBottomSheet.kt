/*
 * Bottom sheet that inflates its layout through view binding, reads a category list from its
 * arguments, and shows it in a recycler view through a category adapter.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentCategoryBottomSheetBinding
import com.app.foodmandu.model.Category
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CategoryListBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: FragmentCategoryBottomSheetBinding
    var categories: List<Category>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set here, before onViewCreated reads it.
        binding = FragmentCategoryBottomSheetBinding.bind(inflater.inflate(R.layout.fragment_category_bottom_sheet, container, false))
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // Without the key, categories stay null and the adapter shows no rows.
            if (containsKey("INTENT_CATEGORY_LIST")) {
                categories = (arguments?.getSerializable("INTENT_CATEGORY_LIST")) as MutableList<Category>
            }
        }

        // The adapter gets a null listener, which it hands to every row holder.
        val categoryListAdapter = BottomSheetCategoryAdapter(categories, null)
        binding.recyclerView.apply {
            adapter = categoryListAdapter
        }
    }

}
