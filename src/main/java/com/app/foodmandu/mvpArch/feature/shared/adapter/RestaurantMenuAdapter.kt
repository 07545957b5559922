package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuProductClickListener
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.StrikeThroughText
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.onClick
import java.util.Locale

/**
 * One restaurant menu page: "subCategory" entries are headers, every other entry is a food row laid
 * out as a list row or, in "Grid" mode, as a column-wide card. A tap on a food opens its cart
 * dialog through the product click listener, unless the vendor is closed.
 */
class RestaurantMenuAdapter(
    private val context: Context,
    private val menus: ArrayList<FoodMenu>,
    private val restaurant: Restaurant,
    private val isVendorClosed: String?,
    private val closeNotice: String,
    private val emptyListener: EmptyListener,
    private val layoutType: String,
    private val gridItemWidth: Float,
    private val gridItemHeight: Float,
    private val searchType: String,
    private val productClickListener: RestaurantMenuProductClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The row focused from outside (a searched or deep-linked food); -1 for none. */
    var selectedPosition = -1

    init {
        // The page shows its empty text whenever a data change leaves no menus.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (menus.isEmpty()) emptyListener.onEmpty() else emptyListener.onNotEmpty()
            }
        })
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.txt_sub_category_title)
    }

    class FoodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val foodImage: ImageView = view.findViewById(R.id.img_food)
        val nameText: TextView = view.findViewById(R.id.txt_food_name)
        val descriptionText: TextView = view.findViewById(R.id.txt_food_description)
        val priceText: TextView = view.findViewById(R.id.txt_food_price)
        val oldPriceText: TextView = view.findViewById(R.id.txt_food_old_price)
    }

    override fun getItemCount(): Int = menus.size

    override fun getItemViewType(position: Int): Int =
        if (menus[position].food.type == "subCategory") TYPE_HEADER else TYPE_FOOD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.item_restaurant_menu_header, parent, false))
        } else {
            FoodViewHolder(inflater.inflate(
                if (layoutType.equals("Grid", ignoreCase = true)) R.layout.item_restaurant_menu_grid
                else R.layout.item_restaurant_menu, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val foodMenu = menus[position]
        val food = foodMenu.food
        if (holder is HeaderViewHolder) {
            holder.titleText.text = food.name
            return
        }
        holder as FoodViewHolder
        holder.nameText.text = food.name
        holder.descriptionText.text = food.description
        holder.descriptionText.visibility = if (food.description.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.priceText.text = String.format(Locale.getDefault(), "Rs. %.2f", food.price)
        // A previous price is shown struck through only when there is one.
        if (food.oldprice > 0) {
            holder.oldPriceText.visibility = View.VISIBLE
            holder.oldPriceText.text = String.format(Locale.getDefault(), "Rs. %.2f", food.oldprice)
            StrikeThroughText.applyStrikeThrough(holder.oldPriceText)
        } else {
            holder.oldPriceText.visibility = View.GONE
        }
        if (layoutType.equals("Grid", ignoreCase = true)) {
            // Grid cards are one column wide with a square image.
            holder.foodImage.layoutParams = holder.foodImage.layoutParams.apply {
                width = gridItemWidth.toInt()
                height = gridItemHeight.toInt()
            }
        }
        if (food.showItemImage == true || layoutType.equals("Grid", ignoreCase = true)) {
            holder.foodImage.visibility = View.VISIBLE
            ImageLoadUtil.loadImageWithPlaceholder(food.foodImage, holder.foodImage, R.drawable.img_placeholder)
        } else {
            holder.foodImage.visibility = View.GONE
        }
        // Unavailable foods are dimmed; the focused row is marked.
        holder.itemView.alpha = if (food.available == false) 0.5f else 1f
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.onClick {
            if ("true".equals(isVendorClosed, ignoreCase = true)) {
                Util.showAlert(context, closeNotice)
            } else if (food.available != false) {
                productClickListener.invoke(foodMenu)
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FOOD = 1
    }
}
