/*
 * Sets up or scrolls a RestaurantMenuFragment, chosen by kind. Kind 0 builds the first visible
 * page of menus and both layout managers, then sets the adapter. Any other kind scrolls to the
 * fragment's scrollPosition, marks it selected in the adapter and clears it. All state is read
 * from and written back to the fragment's fields, so foodMenus, pageNumber and pageSize must
 * already be set before a kind 0 run.
 */
package app.restaurant.menu

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuLayoutListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuSpanSizeLookup

class RestaurantMenuSetupRunnable(val fragment: RestaurantMenuFragment,val kind: Int) : Runnable {
    override fun run() {
        when (kind){
            0 -> {

                fragment.gridLayoutManager= GridLayoutManager(fragment.context, 2)
                fragment.visibleMenus= ArrayList()
                // Shows pageNumber * pageSize items when the list is at least that long, else the
                // whole list. For example, pageNumber 2 and pageSize 10 with 25 menus gives the
                // first 20, while 15 menus gives all 15. An empty list leaves visibleMenus empty.
                if (fragment.foodMenus.isNotEmpty() && fragment.foodMenus.size >= fragment.pageNumber * fragment.pageSize) {
                    fragment.visibleMenus.addAll(
                        fragment.foodMenus.subList(
                            0,
                            fragment.pageNumber * fragment.pageSize
                        )
                    )
                } else if (fragment.foodMenus.isNotEmpty()) {
                    fragment.visibleMenus.addAll(fragment.foodMenus)
                }
                // The first visible entry of type "subCategory" sets isLoadingMore and stops the
                // scan. Nothing here sets it back to false, so an earlier true value stays.
                for (i in fragment.visibleMenus.indices) {
                    if (fragment.visibleMenus[i].food.type == "subCategory") {
                        fragment.isLoadingMore=true
                        break
                    }
                }
                if ( fragment. isLoadingMore) fragment.gridLayoutManager?.spanSizeLookup= RestaurantMenuSpanSizeLookup(fragment)
                fragment.linearLayoutManager= LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
                val viewTreeObserver: ViewTreeObserver? = fragment.binding?.rvMenu?.viewTreeObserver
                // When binding or rvMenu is null, no layout listener is registered.
                viewTreeObserver?.addOnGlobalLayoutListener(RestaurantMenuLayoutListener(fragment))
                fragment.setAdapter(fragment.layoutType)

            }
            1 -> {

                // Kind 1 and every other non-zero kind run the same steps.
                fragment.scrollToItem(fragment.scrollPosition)
                fragment.adapter?.selectedPosition=fragment.scrollPosition
                fragment.adapter?.let {
                    fragment.adapter?.selectedPosition?.let { selectedPosition -> it.notifyItemChanged(selectedPosition) }
                }
                // Resetting to -1 marks the stored position as consumed once it has been scrolled
                // to and selected.
                fragment.scrollPosition=-1

            }
            else -> {

                fragment.scrollPosition.toString()
                fragment.scrollToItem(fragment.scrollPosition)
                fragment.adapter?.selectedPosition=fragment.scrollPosition
                fragment.adapter?.let {
                    fragment.adapter?.selectedPosition?.let { selectedPosition -> it.notifyItemChanged(selectedPosition) }
                }
                fragment.scrollPosition=-1

            }
        }
    }
}
