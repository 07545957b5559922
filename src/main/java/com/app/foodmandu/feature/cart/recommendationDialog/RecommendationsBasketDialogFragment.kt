/*
 * Shows one ProductRecommendation as a titled list of foods, with an add button on each row and a
 * done button that dismisses the dialog. onViewCreated reads the arguments and builds the inner
 * FoodAdapter. A row's button calls addToCart, which syncs the food through
 * ShoppingCartSyncService. The list of cart product ids is shared by reference between the adapter
 * and addToCart, so a successful add records the food in that list and the next bind shows it as
 * added.
 */
package com.app.foodmandu.feature.cart.recommendationDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.DialogRecommendationsBasketBinding
import com.app.foodmandu.databinding.ItemRecommendedFoodBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * Foods recommended with the cart ("INTENT_FOOD_RECOMMENDATION", the recommendation's JSON). A
 * food not yet in the cart ("INTENT_CART_PRODUCT_ID") can be added; the cart screen then reloads
 * its totals.
 */
class RecommendationsBasketDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; onViewCreated reaches the views through it with safe calls.
     */
    private var binding: DialogRecommendationsBasketBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogRecommendationsBasketBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The JSON arrives as a serializable String. Gson returns null for a null string, and
        // every use below tolerates a null recommendation.
        val recommendation = Gson().fromJson(
            arguments?.getSerializable("INTENT_FOOD_RECOMMENDATION") as String?,
            ProductRecommendation::class.java
        )
        // Defaults to an empty list, so every food then starts out addable.
        val cartProductIds = arguments?.getIntegerArrayList("INTENT_CART_PRODUCT_ID") ?: arrayListOf()
        binding?.txtRecommendationTitle?.text = recommendation?.title
        binding?.rvRecommendations?.layoutManager = LinearLayoutManager(context)
        binding?.rvRecommendations?.adapter = FoodAdapter(recommendation?.foodList ?: arrayListOf(), cartProductIds)
        binding?.btnDone.subscribeClick { dismiss() }
    }

    private fun addToCart(food: Food, cartProductIds: ArrayList<Int>, adapter: FoodAdapter) {
        // This sets the quantity on the list's own Food object, asking for one unit.
        food.quantity = 1f
        // Each of the three callbacks below hides this progress dialog before doing anything else.
        Util.showProgressDialog(context, "")
        ShoppingCartSyncService.updateCartItem(context, food, object : ShoppingCartSyncService.ShoppingCartSyncListener {
            override fun onSyncSuccess(shoppingCartId: Int) {
                Util.hideProgressDialog()
                // The id goes into the same list the adapter reads, so after the rebind this
                // food's button reads as added and is disabled.
                cartProductIds.add(food.foodId)
                adapter.notifyDataSetChanged()
                // The cart change is posted on the default EventBus only after the sync succeeds.
                InlineHelpers.postCartChange(EventBus.getDefault())
            }

            override fun onServiceUnavailable(message: String?) {
                Util.hideProgressDialog()
                Util.showMessage(context, message)
            }

            override fun onSyncError(errorCode: Int, error: String?) {
                Util.hideProgressDialog()
                Util.showMessage(context, error)
            }
        })
    }

    private inner class FoodAdapter(
        private val foods: List<Food>,
        private val cartProductIds: ArrayList<Int>
    ) : RecyclerView.Adapter<FoodAdapter.Holder>() {

        inner class Holder(val binding: ItemRecommendedFoodBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemRecommendedFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val food = foods[position]
            /**
             * Membership by foodId decides both the label and whether the button can be pressed,
             * so a food already in the cart cannot be sent again from this dialog.
             */
            val inCart = cartProductIds.contains(food.foodId)
            holder.binding.txtFoodName.text = food.name
            /**
             * Example: a price of 150.5 shows as the itm_nepalese_rupees string followed by
             * 150.50.
             */
            holder.binding.txtFoodPrice.text = getString(R.string.itm_nepalese_rupees) + String.format("%.2f", food.price)
            holder.binding.btnAddFood.text = getString(if (inCart) R.string.checkout_added else R.string.checkout_add)
            holder.binding.btnAddFood.isEnabled = !inCart
            /**
             * Inside this lambda, this is the FoodAdapter, which addToCart refreshes after a
             * successful sync.
             */
            holder.binding.btnAddFood.setOnClickListener { addToCart(food, cartProductIds, this) }
        }

        override fun getItemCount() = foods.size
    }
}
