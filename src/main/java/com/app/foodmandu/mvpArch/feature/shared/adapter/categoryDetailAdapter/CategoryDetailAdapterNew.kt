package com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.listener.CategoryDetailClickListener
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.FavouriteVendorClickListener
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import io.reactivex.disposables.CompositeDisposable

/**
 * The vendor list of the category, favourites and search screens. A row tap reports its position
 * with source 0; the heart toggles the vendor's favourite state for logged-in users. A null entry
 * is the loading row shown while the next page is fetched.
 */
class CategoryDetailAdapterNew(
    private val context: Context?,
    private val itemList: ArrayList<out HomeSubCategoryDTO?>,
    private val clickListener: CategoryDetailClickListener?,
    private val isFavouritesPage: Boolean,
    private val emptyListener: EmptyListener,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int = if (itemList[position] == null) TYPE_LOADING else TYPE_VENDOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOADING) {
            LoadingViewHolder(inflater.inflate(R.layout.item_vendor_loading, parent, false))
        } else {
            CategoryDetailViewHolder(inflater.inflate(R.layout.item_category_detail_vendor, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CategoryDetailViewHolder) return
        val vendor = itemList[position] ?: return
        holder.titleText.text = vendor.name
        holder.subtitleText.text = vendor.cuisine
        holder.priceText.text = vendor.deliveryCharge
        holder.ratingText.text = vendor.vendorRatingString
        holder.deliveryText.text = vendor.estimatedTime
        holder.discountText?.text = vendor.deliveryDistanceString
        holder.taglineText?.text = vendor.vendorNotice
        ImageLoadUtil.loadImageWithPlaceholder(vendor.logo, holder.logoImage, R.drawable.restaurant_placeholder)
        holder.captionImage?.setImage(vendor.image)
        holder.badgeText.text = vendor.promoText
        holder.badgeText.visibility = if (vendor.promoText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A closed vendor is covered and shows its closing label.
        val closed = vendor.vendorClosed == 1
        holder.overlayContainer.visibility = if (closed) View.VISIBLE else View.GONE
        holder.statusText.text = vendor.vendorCloseLabel
        holder.statusText.visibility = if (closed) View.VISIBLE else View.GONE
        // Only logged-in users see the heart; it shows the vendor's current favourite state.
        if (Util.isLoggedIn() && context != null) {
            holder.favouriteIcon.visibility = View.VISIBLE
            holder.favouriteIcon.setImageResource(
                if (vendor.isFavouriteInt == true) R.drawable.info_tick else R.drawable.ic_favourite
            )
            @Suppress("UNCHECKED_CAST")
            subscribeClick(
                holder.favouriteIcon,
                FavouriteVendorClickListener(
                    context, vendor, holder, disposables, this, itemList as ArrayList<Any?>, emptyListener
                )
            )
        } else {
            holder.favouriteIcon.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { view ->
            clickListener?.onItemClicked(view, holder.bindingAdapterPosition, 0)
        }
    }

    /** Sets the favourite state of the vendor at position, as posted by a favourite event. */
    fun updateFavourite(position: Int?, fav: Boolean?) {
        val index = position ?: return
        val vendor = itemList.getOrNull(index) ?: return
        vendor.isFavouriteInt = fav == true
        notifyItemChanged(index)
    }

    /**
     * On the favourites page an unmarked vendor leaves the list and a marked one joins it; on other
     * pages the matching row just follows the new state.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateFavourite(fav: Boolean?, position: Int?, vendor: HomeSubCategoryDTO?) {
        vendor ?: return
        val list = itemList as ArrayList<HomeSubCategoryDTO?>
        val index = list.indexOfFirst { it?.vendorId == vendor.vendorId }
        if (isFavouritesPage && fav != true) {
            if (index >= 0) list.removeAt(index)
        } else if (isFavouritesPage && index < 0) {
            vendor.isFavouriteInt = true
            list.add(vendor)
        } else if (index >= 0) {
            list[index]?.isFavouriteInt = fav == true
        } else {
            position?.let { updateFavourite(it, fav) }
        }
        notifyDataSetChanged()
        if (list.isEmpty()) emptyListener.onEmpty() else emptyListener.onNotEmpty()
    }

    companion object {
        const val TYPE_VENDOR = 0
        const val TYPE_LOADING = 1
    }
}
