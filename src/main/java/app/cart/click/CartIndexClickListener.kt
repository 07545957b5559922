/*
 * Click listener that asks its listener to confirm deleting the address at its stored index; every
 * type value leads to the same call.
 */
package app.cart.click

import android.view.View
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener

class CartIndexClickListener(private val listener: OnCartDeliverToListener, private val index: Int, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) = when (type) {
        0 -> {
            listener.confirmDeleteAddress(index)
            Unit
        }
        else -> {
            listener.confirmDeleteAddress(index)
            Unit
        }
    }
}
