/*
 * Builds two display strategies for one RecyclerView, both sharing the same card theme: one backed
 * by the categories adapter and one by the search adapter. Each strategy owns its own
 * MarginItemDecoration, and the adapter passed in acts as that decoration's listener. The strategy
 * field starts null, and only a caller can pick which strategy is current.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list.helpers

import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.CategoriesAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.SearchAdapter
import com.synevik.library.utils.extensions.contrastColor
import com.synevik.library.utils.views.divider.MarginItemDecoration

internal class RecyclerInitializerHelper(
    val recyclerView: RecyclerView,
    theme: HCTheme.CardTitleDescriptionTheme,
    val categoriesAdapter: CategoriesAdapter,
    val searchAdapter: SearchAdapter
) {

    /**
     * Both strategies are built eagerly when the helper is constructed, so both adapters are bound
     * as decoration listeners from the start.
     */
    val categoriesStrategy =
        Strategy(recyclerView, theme, this.categoriesAdapter, true)

    val searchStrategy =
        Strategy(recyclerView, theme, this.searchAdapter, false)

    /**
     * Stays null until a caller assigns categoriesStrategy or searchStrategy; the helper never
     * sets it itself.
     */
    var strategy: Strategy? = null

    class Strategy(
        view: RecyclerView,
        theme: HCTheme.CardTitleDescriptionTheme,
        decoratorListener: MarginItemDecoration.Listener,
        isCategories: Boolean
    ) {

        init {
            val contrastColor = theme.backgroundColor.contrastColor()
            val largeOffset = view.context.resources.getDimensionPixelSize(R.dimen.hc_offset_large)
        }

        /**
         * Each strategy gets a separate decoration instance, and both boolean flags are passed as
         * true for the categories and search strategies alike.
         */
        val itemDecoration = MarginItemDecoration(decoratorListener, true, true)
    }
}
