/*
 * The article screen's states: loading, a loaded article, or an error that carries its exception.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.base.view_state.BaseViewState
import com.synevik.library.ui.models.knowledge_base.KbArticle

sealed class HcKbArticleViewState : BaseViewState {
    object Loading : HcKbArticleViewState()

    class Loaded(val article: KbArticle) : HcKbArticleViewState()

    class Error(val error: Exception) : HcKbArticleViewState()
}
