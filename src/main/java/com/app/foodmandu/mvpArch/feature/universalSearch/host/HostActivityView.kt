/*
 * Callbacks the host screen implements to show store configuration, tag suggestions, or the
 * matching load error.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.SuggestCategoryModel
import com.app.foodmandu.model.StoreConfig

interface HostActivityView : BaseView {

    fun showStoreConfig(storeConfig: StoreConfig)
    fun showStoreLoadError()
    fun showTagSuggestions(response: List<*>)
    fun showTagLoadError()

}
