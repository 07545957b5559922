package app.ui.listeners

import android.util.Log
import android.view.View
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ChildAdapterUniversalSearchViewHolder

/**
 * kind decides how target is cast: 3 the search child view holder. A target of another type
 * throws ClassCastException.
 */
class PageSelectClickListener(val target: Any, val position: Int, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind){
            3 -> ChildAdapterUniversalSearchViewHolder.TYPE_CHILD.run {
                val viewHolder=target as ChildAdapterUniversalSearchViewHolder
                // Passes both the child position and the holder's own adapter position.
                viewHolder.foodItemListener.onChildItemClicked(position,viewHolder.adapterPosition,viewHolder.enabled)
                Log.e("NearByRestaurantFragment","gppppppp22  this is child click")
            }
        }
    }

}
