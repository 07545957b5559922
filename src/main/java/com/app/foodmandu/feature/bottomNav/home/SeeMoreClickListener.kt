/*
 * On click, looks up the category's see-more setting; if one exists, opens its link tagged
 * "SeeMore", with the category's layout id and "home". Otherwise nothing happens.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.view.View
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.SeeMoreSetting

class SeeMoreClickListener(
        private val fragment: HomeFragment,
        private val categoryItems: HomeCategoryItems
) : View.OnClickListener {

    override fun onClick(view: View) {

        HomeCategoryItems.getsettings(categoryItems.seeMoreSettingId)?.also {

            fragment.openLink(SeeMoreSetting.getLinkInfo(it.linkId), "SeeMore", categoryItems.layoutId, "home")
        }
    }

}
