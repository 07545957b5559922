/*
 * Reacts to focus changes on the search field by closing any open sort tools first. When the field
 * gains focus while the restaurant tab is selected, it hands the typed text to HostActivity and
 * finishes this screen.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Intent
import android.view.View
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity

class SearchFocusListener(
    val activity: UniversalSearchActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val homeTabIndex = UniversalSearchActivity.homeTabIndex;
        val searchActivity: UniversalSearchActivity = activity;
        if (searchActivity.sortToolsOpen) searchActivity.closeSortTools()
        // Stops here, after the sort tools are closed, on focus loss or when the restaurant tab is
        // missing or not selected.
        if (!hasFocus || searchActivity.restaurantTab == null || !searchActivity.restaurantTab!!.isSelected) return
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(searchActivity, HostActivity::class.java)
        val typedValue: String =
            searchActivity.binding?.inclUniversalSearchToolbar?.etToolbarSearch?.text!!.toString().trim { it <= ' ' }
        intent.putExtra("intent_search_keyword", typedValue)
        intent.putExtra("fromUni", true)
        searchActivity.startActivity(intent)
        // Passing zero for both animations makes the switch to HostActivity show no transition.
        searchActivity.overridePendingTransition(0, 0)
        searchActivity.finish()
    }
}
