/*
 * Runnable that gives visibility 0 to one of the fragment's two vendor lists: the first for type
 * 0, the second for any other type. The other list is changed from 0 to 8 only when its visibility
 * is currently 0.
 */
package app.suggestion.visibility

import android.view.View
import com.app.foodmandu.mvpArch.feature.universalSearch.suggestion.SuggestionFragment

class SuggestionVisibilityRunnable(private val fragment: SuggestionFragment, private val type: Int) : Runnable {

    override fun run() = when (type) {
        0 -> {
            if (fragment.binding?.secondVendorList != null) {
                if (fragment.binding?.secondVendorList?.visibility == 0) {
                    fragment.binding?.secondVendorList?.visibility = 8
                }
            }
            // With a null binding, the safe calls make this step do nothing.
            fragment.binding?.firstVendorList?.visibility = 0
            Unit
        }
        else -> {
            if (fragment.binding?.firstVendorList != null) {
                if (fragment.binding?.firstVendorList?.visibility == 0) {
                    fragment.binding?.firstVendorList?.visibility = 8
                }
            }
            fragment.binding?.secondVendorList?.visibility = 0
            Unit
        }
    }
}
