package app.ui.listeners

import android.util.Log
import android.view.View
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ChildAdapterUniversalSearchViewHolder
import com.synevik.library.utils.views.toolbar.HCAgentsView
import com.khalti.checkout.CheckOutActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * kind decides how target is cast: 0 DotsIndicator, 1 SpringDotsIndicator, 2 WormDotsIndicator, 3
 * the search child view holder, 4 HCAgentsView, any other value CheckOutActivity. A target of
 * another type throws ClassCastException.
 */
class PageSelectClickListener(val target: Any, val position: Int, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind){
            0 -> DotsIndicator.o.run {
                val dotsIndicator = target as DotsIndicator
                if (dotsIndicator.dotsClickable) {
                    // A null pager counts as zero pages, so the click is ignored, as is any
                    // position at or past the page count.
                    if (position < dotsIndicator.pager?.count ?: 0) {
                        dotsIndicator.pager!!.b(position)
                    }
                }
            }
            1 -> SpringDotsIndicator.k.run {
                val springDotsIndicator = target as SpringDotsIndicator
                if (springDotsIndicator.dotsClickable) {
                    if (position < springDotsIndicator.pager?.count ?: 0) {
                        springDotsIndicator.pager!!.b(position)
                    }
                }
            }
            2 -> WormDotsIndicator.k.run {
                val indicator = target as WormDotsIndicator
                if (indicator.dotsClickable) {
                    if (position < indicator.pager?.count ?: 0) {
                        indicator.pager!!.b(position)
                    }
                }
            }
            3 -> ChildAdapterUniversalSearchViewHolder.TYPE_CHILD.run {
                val viewHolder=target as ChildAdapterUniversalSearchViewHolder
                // Passes both the child position and the holder's own adapter position.
                viewHolder.foodItemListener.onChildItemClicked(position,viewHolder.adapterPosition,viewHolder.enabled)
                Log.e("NearByRestaurantFragment","gppppppp22  this is child click")
            }
            4 -> HCAgentsView.j.run {
                val hcAgentsView = target as HCAgentsView
                hcAgentsView.g?.invoke(position)
            }
            else -> CheckOutActivity.i.run {
                val activity = target as CheckOutActivity
                activity.b.i.setCurrentItem(position)
            }
        }
    }

}
