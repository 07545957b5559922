/*
 * Click listener that passes its stored tip text to the view holder's tip-selected callback; the
 * type value does not change what happens.
 */
package app.cart.tips

import android.view.View
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH.CartTipsVH

class CartTipsClickListener(private val holder: CartTipsVH, private val text: String, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) = when (type) {
        0 -> {
            holder.tipSelectedCallback.invoke(text)
            Unit
        }
        else -> {
            holder.tipSelectedCallback.invoke(text)
            Unit
        }
    }
}
