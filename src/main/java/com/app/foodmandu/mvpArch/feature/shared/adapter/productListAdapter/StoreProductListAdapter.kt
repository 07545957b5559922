/*
 * Products are bound by ProductListViewHolder, which receives the page name, the callbacks and a
 * null last argument. This adapter only converts the holder's untyped callback arguments into the
 * typed callbacks it was given.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.productListAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ProductListViewHolder

/**
 * Shows a grid of one store's products. fromPage tells the holders which controls to show; the
 * callbacks get the product id (and the quantity text when adding). The holders do all item
 * handling.
 */
class StoreProductListAdapter(
    val products: List<StoreProductsItem>?,
    val fromPage: String,
    val onProductClick: (productId: Int?) -> Unit,
    val onAddToCart: (productId: Int?, quantity: String, product: Any?) -> Unit,
    val onFavourite: (productId: Int?, isFav: Boolean?) -> Unit,
    val onShowLoginPrompt: () -> Unit
) : RecyclerView.Adapter<ProductListViewHolder>() {

    override fun getItemCount(): Int = products?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val binding = StoreProductAdapterGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The casts throw if the holder passes a non-Int id or a non-Boolean favourite flag. A
        // null quantity reaches onAddToCart as an empty string.
        return ProductListViewHolder(
            binding,
            fromPage,
            { productId -> onProductClick(productId as Int?) },
            { productId, quantity, product -> onAddToCart(productId as Int?, quantity?.toString().orEmpty(), product) },
            { productId, isFav -> onFavourite(productId as Int?, isFav as Boolean?) },
            onShowLoginPrompt,
            null
        )
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        // A null product list gives a count of 0, so bind is never asked for a position in it.
        holder.bind(products?.get(position))
    }

}
