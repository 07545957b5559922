/*
 * Handles a choice from the article's bottom menu: it reads the URL of the fragment's current
 * article, then either copies it to the clipboard and confirms with a toast, or passes it to a
 * share action.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.R
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.copyToClipboard
import com.synevik.library.utils.extensions.shareContent
import com.synevik.library.utils.extensions.showToast

class ArticleMenuListener(private val fragment: HcKbArticleFragment) : BottomMenuController.Listener() {
    override fun onActionSelected(position: Int, action: BottomMenuDataItem.Action) {
        // Nothing happens when no article is loaded or the article has no URL, whatever action was
        // picked.
        val url = fragment.viewModel.article?.url ?: return
        when (action) {
            BottomMenuDataItem.Action.COPY_ARTICLE_LINK -> {
                // The context is null once the fragment is detached, and then the copy is skipped.
                fragment.context?.let { context ->
                    copyToClipboard(context, url) { fragment.context?.showToast(textRes = R.string.hc_copied) }
                }
            }
            BottomMenuDataItem.Action.SHARE -> fragment.context?.shareContent(text = url)
            else -> {}
        }
    }
}
