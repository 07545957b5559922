package com.synevik.library.utils.views.messages

import android.view.View

/**
 * Click on a story part: a story has no page of its own, so the click brings up the part's menu
 * as a long press does.
 */
internal object ArticleClicks {

    class ArticleClickListener(
        private val partView: HcStoryPartView,
        private val kind: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            partView.performLongClick()
        }
    }
}
