/*
 * Binds one store subcategory row: its name, an optional description and a nested grid of its
 * products. The constructor callbacks are wrapped on each bind, so every product action also
 * carries this subcategory's id. The grid gets its spacing once, at creation, and a fresh adapter
 * on every bind.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreDetailCategoryAdapterBinding
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.productListAdapter.StoreProductListAdapter
import com.app.foodmandu.util.customView.ThreeSpanGridSpacingItemDecoration
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show

class SubCategoryListViewHolder(
    val binding: StoreDetailCategoryAdapterBinding,
    val navigateToAddToCart: (productId: Int?, subCategoryId: Any?) -> Unit,
    val navigateToAddToCartDirect: (productId: Int?, quantity: String, subCate: Any?) -> Unit,
    val favProduct: (id: Int?, isFav: Boolean?) -> Unit,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var storeProductListAdapter: StoreProductListAdapter

    /**
     * The decoration is added here and not in bind, because a reused holder would add another one
     * on each bind; the spacing is 0 when no resources can be reached.
     */
    init {
        val spacing = binding.root.context?.resources?.getDimensionPixelSize(R.dimen.dp_5) ?: 0
        val threeSpaceDecoration = ThreeSpanGridSpacingItemDecoration(spacing)
        binding.rvProducts.addItemDecoration(threeSpaceDecoration)
    }

    fun bind(item: SubCategoriesItem?) {
        binding.tvSubCategoryName.text = item?.name
        val subCategoryDesc = item?.subCategoryDesc
        // The description is hidden when it is an empty string or a lone dot; a null description
        // is shown with null text.
        if (subCategoryDesc?.isEmpty() == true || subCategoryDesc == ".") {
            hide(binding.tvSubCategoryDesc)
        } else {
            binding.tvSubCategoryDesc.text = subCategoryDesc
            show(binding.tvSubCategoryDesc)
        }
        // Only a non-null empty list hides the grid, and a null list leaves it shown.
        if (item?.products?.isEmpty() == true) {
            hide(binding.rvProducts)
        } else {
            show(binding.rvProducts)
        }

        // The direct callback forwards the subcategory id as its third argument, not the product
        // the adapter passes.
        storeProductListAdapter = StoreProductListAdapter(
            item?.products,
            "StoreMenuFragment",
            { itemId -> navigateToAddToCart(itemId, item?.subCategoryId) },
            { itemId, quantity, product ->
                navigateToAddToCartDirect(
                    itemId,
                    quantity,
                    item?.subCategoryId
                )
            },
            { productId, isFav ->
                favProduct(productId, isFav)
            },
            { }
        )
        // A null item animator turns off change animations.
        binding.rvProducts.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = storeProductListAdapter
            itemAnimator = null
        }
    }

}
