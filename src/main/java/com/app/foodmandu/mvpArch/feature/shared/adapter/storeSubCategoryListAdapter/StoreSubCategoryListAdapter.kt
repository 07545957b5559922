/*
 * Shows a store's products grouped into sub-category sections, one row per section. Each row
 * holder gets the product, cart and favourite callbacks and the lifecycle owner, and holds its own
 * inner product adapter. refreshProductItem redraws one product inside one section.
 * setProductFavourite changes the data and then redraws a whole section.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeSubCategoryListAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreDetailCategoryAdapterBinding
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder

class StoreSubCategoryListAdapter(private val subCategories: ArrayList<SubCategoriesItem>?,
                                  private val productCallback : (productId:Int?,subCategoryId:Any?) -> Unit,
                                  private val cartCallback: (productId:Int?,quantity:String,subCategoryId:Any?) -> Unit,
                                  private val favouriteCallback:(productId:Int?,isFavourite:Boolean?) -> Unit,
                                  private val lifecycleOwner : LifecycleOwner
):RecyclerView.Adapter<SubCategoryListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = StoreDetailCategoryAdapterBinding.inflate(inflater, parent, false)

        return SubCategoryListViewHolder(binding = binding,
            navigateToAddToCart = productCallback,
            navigateToAddToCartDirect = cartCallback,
            favProduct = favouriteCallback,
            lifecycleOwner = lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return subCategories?.size ?: 0
    }

    override fun onBindViewHolder(holder: SubCategoryListViewHolder, position: Int) {
        holder.bind(subCategories?.get(position))
    }

    /**
     * The section is found by subCategoryId and the product by productId. Example: sections [A id
     * 5, B id 7] and product 42 third in B give section position 1 and product index 2, so the
     * inner adapter of row 1 gets notifyItemChanged(2). The 0 fallbacks apply only when a section
     * or its product list is null.
     */
    fun refreshProductItem(recyclerView: RecyclerView?, subCategoryId: Int?, productId: Int?) {
        val subCategoryItem = subCategories?.firstOrNull {
            it.subCategoryId == subCategoryId
        }

        val productItem = subCategoryItem?.products?.firstOrNull { productItem ->
            productItem.productId == productId
        }

        val productIndex = subCategoryItem?.products?.indexOfFirst {
            it == productItem
        }?:0

        val subProductIndex = subCategories?.indexOfFirst {
            it == subCategoryItem
        }?:0

        // This is null when the section row is not laid out, for example when it is scrolled off
        // screen. The check then fails and nothing is redrawn here.
        val subViewHolder = recyclerView?.findViewHolderForAdapterPosition(subProductIndex)

        if(subViewHolder is SubCategoryListViewHolder){
            subViewHolder.storeProductListAdapter.notifyItemChanged(productIndex)
        }


    }

    fun setProductFavourite(productId: Int?, isFavourite: Boolean?) {
        // Sections are searched in order, and only the first product with a matching productId is
        // changed.
        subCategories?.forEachIndexed { index, subCategoryItem ->
            val product = subCategoryItem.products?.firstOrNull {
                it.productId == productId
            }
            if (product != null) {
                product.isFavouriteProduct = isFavourite
                notifyItemChanged(index)
                // A return inside the inline forEachIndexed leaves setProductFavourite itself. Any
                // later section holding the same product is left unchanged.
                return
            }
        }
    }

}
