/*
 * Payment-option row holder whose seven view fields are all lateinit and never looked up here:
 * creating code must assign each before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var logoImage: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var detailText: TextView
    lateinit var selectionButton: RadioButton
    lateinit var rootLayout: RelativeLayout
    lateinit var dividerView: View
}
