/*
 * An open cart total row holder that finds four text views in its layout and exposes them for
 * binding.
 */
package com.app.foodmandu.feature.cart

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R

open class CartTotalVH(itemView: View) : CartTotalHolderMain(itemView) {

    @JvmField val primaryLabel = itemView.findViewById<TextView>(R.id.primaryLabel)
    @JvmField val secondaryLabel = itemView.findViewById<TextView>(R.id.secondaryLabel)
    @JvmField val tertiaryLabel = itemView.findViewById<TextView>(R.id.tertiaryLabel)
    @JvmField val quaternaryLabel = itemView.findViewById<TextView>(R.id.quaternaryLabel)
}
