/*
 * Shows a store's favourite products in one list mixed with subcategory headers and banners,
 * choosing the row layout from each item's type string. Product rows show the price, a
 * struck-through old price, a discount label, and either add/remove quantity controls or a text
 * message. The quantity controls are filled from the current cart entry read through
 * FoodDbManager. Clicks, add-to-cart, favourite toggles and login prompts are passed to the
 * constructor callbacks. The owner calls notifyProductChanged or removeProduct with a productId to
 * refresh or drop a single row.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeFavouriteAdapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.AdapterStoreSubcategoriesBinding
import com.app.foodmandu.databinding.OneMartBannerBinding
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BannersListRevampViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFavouriteProductListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListRevampViewHolder
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.extensions.loadImageWithFallback
import java.util.Locale

class StoreFavouriteListAdapter(
		val items: MutableList<StoreProductsItem>?,
		val onItemClick: (productId: Int?) -> Unit,
		val onAddToCart: (productId: Int?, quantity: String, item: StoreProductsItem?) -> Unit,
		val onFavouriteChange: (productId: Int?, isFavourite: Boolean?) -> Unit,
		val onShowLoginPrompt: () -> Unit,
		val handler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
	companion object {
		const val VIEW_TYPE_SUBCATEGORY = 0
		const val VIEW_TYPE_PRODUCT = 1
		const val VIEW_TYPE_BANNER = 2
	}

	override fun getItemCount(): Int = items?.size ?: 0

	override fun getItemViewType(position: Int): Int {
		// Any type other than "subCategory" or "banner", including a null type or a null item, is
		// treated as a product row.
		return when (items?.get(position)?.type) {
			"subCategory" -> VIEW_TYPE_SUBCATEGORY
			"banner" -> VIEW_TYPE_BANNER
			else -> VIEW_TYPE_PRODUCT
		}
	}

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val item: StoreProductsItem? = items?.get(position)
		when (getItemViewType(position)) {
			VIEW_TYPE_SUBCATEGORY -> {
				(holder as SubCategoryListRevampViewHolder).bindItem(item)
			}

			VIEW_TYPE_PRODUCT -> {
				val productHolder = holder as StoreFavouriteProductListViewHolder
				// bindProductDetails resets currentCount to 0 first, and updateQuantityControls
				// then sets the real count from the cart, so these two calls must run in this
				// order.
				bindProductDetails(productHolder, item)
				updateQuantityControls(productHolder, item)

				with(productHolder.binding) {
					image.setImageResource(R.drawable.ic_favourite_active)
					val discountPercentLabel = item?.discountPercentLabel
					// A null or empty discount label hides the label, so a recycled row never
					// keeps the previous product's discount.
					if (discountPercentLabel != null) {
						if (discountPercentLabel.isEmpty()) {
							nameText.visibility = View.GONE
						} else {
							nameText.visibility = View.VISIBLE
							nameText.text = discountPercentLabel
						}
					} else {
						nameText.visibility = View.GONE
					}
				}
			}

			VIEW_TYPE_BANNER -> {
				(holder as BannersListRevampViewHolder).bind(item)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			VIEW_TYPE_SUBCATEGORY -> {
				val binding =
						AdapterStoreSubcategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SubCategoryListRevampViewHolder(binding.rootLayout).apply { this.binding =
						binding }
			}

			VIEW_TYPE_PRODUCT -> {
				val binding =
						StoreProductAdapterGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				// The holder's callbacks are adapted to this adapter's typed ones: a null quantity
				// becomes an empty string, and an item that is not a StoreProductsItem is passed
				// as null.
				StoreFavouriteProductListViewHolder(
						binding,
						{ productId -> onItemClick(productId as Int?) },
						{ productId, quantity, item -> onAddToCart(productId as Int?, quantity?.toString().orEmpty(), item as? StoreProductsItem) },
						{ productId, isFavourite -> onFavouriteChange(productId as Int?, isFavourite) },
						onShowLoginPrompt,
						handler
				)
			}

			VIEW_TYPE_BANNER -> {
				val binding =
						OneMartBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				BannersListRevampViewHolder(binding.bannerLayout).apply { this.binding =
						binding }
			}

			else -> {
				// getItemViewType only returns the three known types, so this branch just gives
				// any other viewType the subcategory layout.
				val binding =
						AdapterStoreSubcategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SubCategoryListRevampViewHolder(binding.rootLayout).apply { this.binding =
						binding }
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private fun bindProductDetails(viewHolder: StoreFavouriteProductListViewHolder, storeProductFoodItem: StoreProductsItem?) {
		with(viewHolder.binding) {
			image.visibility = View.GONE
			viewHolder.currentCount = 0
			viewHolder.product = storeProductFoodItem
			viewHolder.favourite = storeProductFoodItem?.isFavouriteProduct ?: false

			// Image height: half the screen width minus the spacing, at a 1.3 aspect ratio
			val screenWidth = DensityUtils.getScreenWidth(viewHolder.itemView.context)
			val spacing = viewHolder.itemView.context?.resources
					?.getDimensionPixelSize(R.dimen.store_product_grid_spacing) ?: 0
			// For example, with a screen width of 1080 px and spacing of 40 px, the height is
			// (1080 - 40) / 2 / 1.3 = 400 px.
			val imageHeight = (screenWidth - spacing) / 2 / 1.3f
			val layoutParams = shapeImage.layoutParams as ConstraintLayout.LayoutParams
			layoutParams.height = imageHeight.toInt()
			shapeImage.layoutParams = layoutParams
			val shapeBuilder = shapeImage.shapeAppearanceModel.toBuilder()
			shapeBuilder.setTopLeftCornerSize(16.0f)
			shapeBuilder.setTopRightCornerSize(16.0f)
			shapeImage.shapeAppearanceModel = shapeBuilder.build()
			shapeImage.loadImageWithFallback(storeProductFoodItem?.productGridImage)

			// isEmpty() == true holds only for a non-null empty value, so a null keyword, name or
			// unit info takes the else branch and sets the text to null.
			if (storeProductFoodItem?.keyword?.isEmpty() == true) {
				subtitleText.visibility = View.GONE
			} else {
				subtitleText.text = storeProductFoodItem?.keyword
				subtitleText.visibility = View.GONE
			}

			if (storeProductFoodItem?.name?.isEmpty() == true) {
				secondDetail.visibility = View.GONE
			} else {
				secondDetail.text = storeProductFoodItem?.name
				secondDetail.visibility = View.VISIBLE
			}

			if (storeProductFoodItem?.unitInfo?.isEmpty() == true) {
				thirdDetail.visibility = View.GONE
			} else {
				thirdDetail.text = storeProductFoodItem?.unitInfo
				thirdDetail.visibility = View.VISIBLE
			}

			// A price of exactly 0.0 hides the field, while a null price takes the else branch.
			// The shown amount comes from the interpolated toInt() value, so it is truncated:
			// 249.9 shows as "Rs. 249".
			if (storeProductFoodItem?.price == 0.0) {
				priceText.visibility = View.GONE
			} else {
				priceText.visibility = View.VISIBLE
				priceText.text = String.format(
						Locale.getDefault(),
						"Rs. ${storeProductFoodItem?.price?.toInt()}",
						storeProductFoodItem?.price
				)
			}

			if (storeProductFoodItem?.oldPrice == 0.0) {
				firstDetail.visibility = View.GONE
			} else {
				firstDetail.text = String.format(
						Locale.getDefault(),
						"Rs. ${storeProductFoodItem?.oldPrice?.toInt()}",
						storeProductFoodItem?.oldPrice
				)
				firstDetail.paintFlags = firstDetail.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				firstDetail.visibility = View.VISIBLE
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private fun updateQuantityControls(viewHolder: StoreFavouriteProductListViewHolder, storeProductFoodItem: StoreProductsItem?) {
		with(viewHolder.binding) {

			val quantityInfo = storeProductFoodItem?.quantityInfo
			// The cart controls appear only for an available product whose quantityInfo is
			// non-null and empty. In every other case, quantityInfo is shown as text and both
			// control layouts are removed.
			if (storeProductFoodItem != null && storeProductFoodItem.available == true &&
					quantityInfo != null && quantityInfo.isEmpty()) {
				actionText.visibility = View.GONE
				val food = storeProductFoodItem.productId?.let { FoodDbManager.getFoodById(it.toInt()) }

				// With no cart entry, only the right layout is visible and both counts are zero.
				// INVISIBLE keeps the hidden layout's space, so the row size stays the same when
				// switching between layouts.
				if (food == null) {
					rightLayout.visibility = View.VISIBLE
					leftLayout.visibility = View.INVISIBLE
					viewHolder.cartCount = 0
					viewHolder.currentCount = 0
				} else {
					val existingQuantity = food.quantity.toInt()
					rightLayout.visibility = View.INVISIBLE
					leftLayout.visibility = View.VISIBLE
					titleText.text = existingQuantity.toString()
					viewHolder.cartCount = existingQuantity
					viewHolder.currentCount = existingQuantity

					val maxQuantity = storeProductFoodItem.maxCartQuantity
					// Adding more is disabled once the cart quantity equals maxCartQuantity; for
					// example, with a max of 5 and 5 already in the cart, the add icon is greyed
					// out. A null max never disables it.
					if (maxQuantity != null && existingQuantity == maxQuantity) {
						iconImage.isEnabled = false
						iconImage.setImageResource(R.drawable.ic_add_disabled)
					} else {
						iconImage.isEnabled = true
						iconImage.setImageResource(R.drawable.ic_add_active)
					}
				}
			} else {
				actionText.visibility = View.VISIBLE
				rightLayout.visibility = View.GONE
				leftLayout.visibility = View.GONE
				actionText.text = storeProductFoodItem?.quantityInfo
			}
		}
	}

	fun notifyProductChanged(productId: Int?) {
		// Only the first row with a matching productId is refreshed. If nothing matches or the
		// list is null, nothing happens.
		val itemIndex = items?.indexOfFirst { it.productId == productId } ?: -1
		if (itemIndex != -1) {
			notifyItemChanged(itemIndex)
		}
	}

	fun removeProduct(productId: Int?, callback: (isEmpty: Boolean) -> Unit) {
		// Removes the first matching row. If no row matches, the callback is not called at all.
		val itemIndex = items?.indexOfFirst { it.productId == productId } ?: -1
		if (itemIndex != -1) {
			items?.removeAt(itemIndex)
			notifyItemRemoved(itemIndex)
			// The list counts as empty when nothing is left or when only one subCategory header
			// remains. For example, removing the product from [header, product] reports true.
			val isListEmpty = when {
				items?.size == 1 && items?.firstOrNull()?.type == "subCategory" -> true
				items.isNullOrEmpty() -> true
				else -> false
			}
			callback(isListEmpty)
		}
	}
}
