package listeners

import android.content.Intent
import android.view.View
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterActivity

/**
 * Click that opens a filter screen for [target]. Kind 14 (the order history) opens the order
 * filter for request code 100 with the row chosen last time; its result reloads the list.
 */
class OpenFilterDialogFragmentClickCallback(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = target as OrderHistoryFragmentNew
        val intent = Intent(fragment.context, OrderHistoryFilterActivity::class.java)
        intent.putExtra("selected_position", fragment.selectedPosition)
        fragment.startActivityForResult(intent, 100)
    }
}
