package com.app.foodmandu.mvpArch.feature.shared.adapter.productListAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ProductListViewHolder

/**
 * Shows a grid of one store's products. The click, cart and quantity callbacks may be null, but
 * the login prompt is required. The holders do all item handling.
 */
class StoreProductListAdapter(
    val products: List<StoreProductsItem>?,
    val storeName: String?,
    val onProductClick: ((StoreProductsItem) -> Unit)?,
    val onAddToCart: ((StoreProductsItem, quantity: Int, variantQty: Int) -> Unit)?,
    val onQuantityChange: ((StoreProductsItem, quantity: Int) -> Unit)?,
    val onShowLoginPrompt: () -> Unit
) : RecyclerView.Adapter<ProductListViewHolder>() {

    override fun getItemCount(): Int = products?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val binding = StoreProductAdapterGridBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ProductListViewHolder(
            binding,
            storeName,
            onProductClick,
            onAddToCart,
            onQuantityChange,
            onShowLoginPrompt,
            null
        )
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        // A null product list gives zero items, so this is never reached while products is null.
        holder.bind(products?.get(position))
    }

}
