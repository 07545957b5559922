package app.click

import android.view.View
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder

/**
 * Dispatches one click to one of several handlers chosen by caseId. The runtime types of first,
 * second and third depend on caseId, and a wrong pairing throws ClassCastException.
 */
class MultiClickListener(val first: Any, val caseId: Int, val second: Any, val third: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {

            2 -> {
                val listener = second as OnItemClickListener
                val holder: CartItemViewHolder = third as CartItemViewHolder

                // A null availability counts as unavailable, so the click is ignored.
                if ((first as Food).available ?: false) {
                    listener.onClick(holder.absoluteAdapterPosition)
                }
            }

        }
    }
}
