/*
 * Click listener that opens the edit-address flow for its one stored address. It always passes 0
 * as the second argument, and both type branches make the same call.
 */
package app.cart.click

import android.view.View
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener

class CartAddressClickListener(private val listener: OnCartDeliverToListener, private val address: UserAddressDetail, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) = when (type) {
        0 -> {
            listener.openEditAddress(address, 0)
            Unit
        }
        else -> {
            listener.openEditAddress(address, 0)
            Unit
        }
    }
}
