package com.app.foodmandu.feature.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder type of every cart totals row, total and tip rows alike. */
open class CartTotalHolderMain(itemView: View) : RecyclerView.ViewHolder(itemView)
