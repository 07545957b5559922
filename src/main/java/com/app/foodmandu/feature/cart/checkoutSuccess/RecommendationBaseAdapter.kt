/*
 * Binds a fixed list of RecommendationLink values into item_checkout_recommendation rows, one per
 * entry in list order. Each holder is created with an ActionRouter built from the fragment that
 * contains the RecyclerView. Each bind fills the holder's texts and image from the entry and then
 * reports the entry through onShown.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionRouter
import com.app.foodmandu.R
import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink
import com.app.foodmandu.util.ImageLoadUtil

/**
 * The recommendations shown after an order. Each row's holder gets the fragment showing the list
 * as its host, and onShown is told each recommendation as it is shown.
 */
class RecommendationBaseAdapter(
    private val recommendations: List<RecommendationLink>,
    private val onShown: (RecommendationLink) -> Unit
) : RecyclerView.Adapter<RecommendationItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_recommendation, parent, false)
        // FragmentManager.findFragment throws IllegalStateException when the parent view is not
        // inside a fragment, so this adapter only works in a list hosted by a fragment.
        return RecommendationItemViewHolder(view, ActionRouter(FragmentManager.findFragment(parent), 0))
    }

    override fun onBindViewHolder(holder: RecommendationItemViewHolder, position: Int) {
        val recommendation = recommendations[position]
        holder.recommendation = recommendation
        holder.titleView.text = recommendation.title
        holder.subtitleView.text = recommendation.subtitle
        holder.priceView.text = recommendation.price
        ImageLoadUtil.loadImage(recommendation.image, holder.imageView, R.drawable.placeholder_icon)
        // This runs on every bind, so an entry that is scrolled out and back in is reported again.
        onShown(recommendation)
    }

    override fun getItemCount() = recommendations.size
}
