/*
 * Opens the note dialog with a food's comment when the attached view is clicked; the two public
 * constructors differ only in argument order, and that order picks how nulls are handled.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.view.View

import com.app.foodmandu.model.Food

class CartItemCommentListener private constructor(
    private val mode: Int,
    private val food: Food,
    private val context: Context?,
    private val viewHolder: CartItemViewHolder
) : View.OnClickListener {

    constructor(food: Food, context: Context?, viewHolder: CartItemViewHolder) : this(0, food, context, viewHolder)

    constructor(viewHolder: CartItemViewHolder, food: Food, context: Context) : this(1, food, context, viewHolder)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val comment: String? = food.comment
                if (comment != null && context != null) {
                    CartItemViewHolder.showNoteDialog(context, comment)
                }
            }
            else -> {
                // Mode 1 comes from the constructor that takes a non-null Context, so it passes
                // the comment on even when it is null and asserts that context is non-null.
                CartItemViewHolder.showNoteDialog(context!!, food.comment)
            }
        }
    }

}
