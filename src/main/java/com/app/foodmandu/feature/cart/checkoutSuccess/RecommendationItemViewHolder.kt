/*
 * A recommendation card holder shown after checkout. A click acts only when the bound
 * recommendation's action is "Direct". For the Vendor and Food types, it launches
 * VendorTypeCheckerActivity with the ids that are present. For the Category type, it replaces the
 * main content frame with a CategoryDetailFragmentNew for a known category.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.routes.Routes
import app.dispatch.ActionRouter

class RecommendationItemViewHolder(
    view: View,
    val host: ActionRouter) : RecyclerView.ViewHolder(view) {
    val imageView = itemView.findViewById<ImageView>(R.id.aci_image_view)
    val titleView = itemView.findViewById<TextView>(R.id.aci_title_text_view)
    val priceView = itemView.findViewById<TextView>(R.id.aci_price_text_view)
    val subtitleView = itemView.findViewById<TextView>(R.id.aci_subtitle_text_view)
    /**
     * Read on each click, so the click uses whatever recommendation is bound at that moment.
     */
    var recommendation: RecommendationLink? = null

    init {
        itemView.setOnClickListener {
            // The cast runs before the null check, so every click throws unless host.target is a
            // SuccessDialogFragmentNew.
            val fragment: Fragment = host.target as SuccessDialogFragmentNew
            // The String? equals extension makes a null action compare false. A null action
            // therefore returns early, just as "DIRECT" or "direct" would pass.
            if (recommendation == null || !recommendation?.action.equals("Direct", true)) {
                return@setOnClickListener
            }
            // Types other than Vendor, Food or Category, in any case, match neither branch, and
            // the click does nothing.
            if (recommendation?.type.equals("Vendor", true)
                    || recommendation?.type.equals("Food", true)) {
                // A null vendorId becomes an empty string here.
                val vendorIdString = recommendation?.vendorId?.toString() ?: ""
                // -1 marks a missing menu id. For example, vendorId 42 with a null menuId puts
                // only the extra "vendorId"="42" on the intent.
                val foodId = recommendation?.menuId ?: -1
                // A static flag on BaseMvpActivity, set on each Vendor or Food click before the
                // activity starts.
                BaseMvpActivity.sessionExpired = true
                fragment.startActivity(Intent(fragment.context, VendorTypeCheckerActivity::class.java).apply {
                    if (vendorIdString.isNotEmpty()) {
                        putExtra("vendorId", vendorIdString)
                    }
                    if (foodId != -1) {
                        putExtra("foodId", foodId)
                    }
                })
            } else if (recommendation?.type.equals("Category", true)) {
                // A null categoryId is looked up as -1L. If no CategoryItem matches, the click
                // does nothing.
                if (CategoryItem.getById(recommendation?.categoryId ?: -1L) != null) {
                    Routes.replaceFragment(
                            R.id.frame_layout_content_main,
                            fragment.context,
                            CategoryDetailFragmentNew().apply {
                                arguments = Bundle().apply {
                                    // The same id is looked up again here and below for the title
                                    // and the icon, so all three values come from one category.
                                    putString("homeCategoryTitle", CategoryItem.getById(recommendation?.categoryId
                                            ?: -1L).title)
                                    putLong("categoryId", recommendation?.categoryId ?: -1L)
                                    putString("categoryIcon", CategoryItem.getById(recommendation?.categoryId
                                            ?: -1L).icon)
                                }
                            }, true)
                }
            }
        }
    }
}
