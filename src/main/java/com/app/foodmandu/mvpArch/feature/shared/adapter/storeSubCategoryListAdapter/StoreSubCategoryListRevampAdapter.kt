/*
 * Shows a flat list that mixes sub-category headers, banners and products. Each item's type string
 * picks its view type. onCreateViewHolder builds the matching holder and onBindViewHolder casts to
 * it, so the two must agree on the mapping. The product helpers find a position by productId and
 * redraw only that row.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeSubCategoryListAdapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.AdapterStoreSubcategoriesBinding
import com.app.foodmandu.databinding.OneMartBannerBinding
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BannersListRevampViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ProductListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListRevampViewHolder

class StoreSubCategoryListRevampAdapter(
    private val items: List<StoreProductsItem>?,
    private val productClickCallback: (productId: Int?) -> Unit,
    private val productCartCallback: (productId: Int?, quantity: String, item: StoreProductsItem?) -> Unit,
    private val productFavouriteCallback: (productId: Int?, isFavourite: Boolean?) -> Unit,
    private val productOptionsCallback : () -> Unit,
    favUnFavHandler: Handler, private val cartUpdateHandler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view type ids, and onCreateViewHolder and onBindViewHolder must map each one to
     * the same holder class.
     */
    companion object {
        private const val SUB_CATEGORY = 0
        private const val PRODUCT = 1
        private const val BANNER = 2
    }

    /**
     * The position comes from the first item with this productId. If there is no match or the list
     * is null, the position is -1 and nothing is notified.
     */
    fun notifyProductChanged(productId: Int?){
        val productPosition = items?.indexOfFirst {
            it.productId == productId
        }?:-1

        if(productPosition == -1) return

        notifyItemChanged(productPosition)
    }

    /**
     * The first item with this productId has its flag changed in place. Its position is then found
     * by equality. If no item matches, product is null, nothing in the non-null list equals it,
     * and the method returns early at -1.
     */
    fun setProductFavourite(productId: Int?, isFavourite: Boolean?) {
        val product = items?.firstOrNull {
            it.productId == productId
        }

        product?.isFavouriteProduct = isFavourite

        val productPosition = items?.indexOfFirst {
            it == product
        }?:-1

        if(productPosition == -1) return

        notifyItemChanged(productPosition)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A type of "subCategory" or "banner" picks a header or a banner. Any other type,
        // including a null type or a null list entry, is shown as a product.
        return when(items?.get(position)?.type){
            "subCategory" -> SUB_CATEGORY
            "banner" -> BANNER
            else -> PRODUCT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the item here, so the cast below matches the
        // holder class built for that type.
        val viewType = getItemViewType(position)

        val item = items?.get(position)

        when(viewType){
            SUB_CATEGORY -> {
                val subCategoryViewHolder = holder as SubCategoryListRevampViewHolder
                subCategoryViewHolder.bindItem(item)
            }
            PRODUCT -> {
                val productViewHolder = holder as ProductListViewHolder
                productViewHolder.bind(item)
            }
            BANNER -> {
                val bannerViewHolder = holder as BannersListRevampViewHolder
                bannerViewHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            PRODUCT -> {
                val binding = StoreProductAdapterGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,false)

                // The holder's callbacks take looser parameter types. They are turned into the
                // adapter's typed callbacks: a null quantity becomes "" through orEmpty, and an
                // item that is not a StoreProductsItem becomes null through the safe cast.
                return ProductListViewHolder(
                    binding = binding,
                    fromPage = "StoreMenuFragment",
                    navigateToProductDetail = { productId -> productClickCallback(productId as Int?) },
                    navigateToAddToCartDirect = { productId, quantity, item ->
                        productCartCallback(productId as Int?, quantity?.toString().orEmpty(), item as? StoreProductsItem)
                    },
                    favProduct = { productId, isFav -> productFavouriteCallback(productId as Int?, isFav as Boolean?) },
                    onShowLoginPrompt = productOptionsCallback,
                    handler = cartUpdateHandler
                )
            }

            BANNER -> {
                val binding = OneMartBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,false)

                // The banner holder's view is bannerLayout from the binding, and the binding is
                // then stored on the holder.
                return BannersListRevampViewHolder(
                    view = binding.bannerLayout
                ).also {
                    it.binding = binding
                }
            }

            SUB_CATEGORY -> {
                val binding = AdapterStoreSubcategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SubCategoryListRevampViewHolder(binding.rootLayout).also {
                    it.binding = binding
                }
            }
        }

        // The when is a statement, so a return is still needed after it. getItemViewType only
        // gives the three ids, so this path is a default that builds a sub-category row.
        val binding = AdapterStoreSubcategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubCategoryListRevampViewHolder(binding.rootLayout).also {
            it.binding = binding
        }
    }
}
