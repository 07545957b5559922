/*
 * Loads one knowledge-base article through the repository and publishes Loading, then Loaded or
 * Error, on state. A successful load caches the article with its id and author, then reports the
 * viewing in a separate coroutine. rateArticle reads the cached id, so it depends on an earlier
 * successful load.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.knowledge_base.KbArticle
import kotlinx.coroutines.launch

class HcKbArticleViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    val state: MutableLiveData<HcKbArticleViewState> = MutableLiveData()

    var article: KbArticle? = null

    /**
     * Set from the loaded article's own id rather than the requested one. It stays -1 until a load
     * succeeds, and rateArticle sends whatever value it holds.
     */
    var articleId: Int = -1

    var sourceId: Int = -1

    /** The article's author, -1 (no one) until the article loads. */
    var authorId: Int = -1

    fun loadArticle(
        id: Int
    ) {
        launch {
            // Assigning value directly, rather than posting it, requires this coroutine to run on
            // the main thread.
            state.value = HcKbArticleViewState.Loading

            try {
                val article = repository.getKbArticle(id)

                this@HcKbArticleViewModel.articleId = article.id
                this@HcKbArticleViewModel.authorId = article.authorId

                this@HcKbArticleViewModel.article = article

                state.value = HcKbArticleViewState.Loaded(article)

                // Runs only after Loaded is published, and its failures are swallowed, so the
                // screen stays loaded either way.
                updateViewingData(article.isViewed)
            } catch (e: Exception) {
                e.printStackTrace()

                state.value = HcKbArticleViewState.Error(e)
            }
        }
    }

    fun rateArticle(
        position: Int,
        isPositive: Boolean
    ) {
        launch {
            try {
                repository.rateArticle(articleId, position, isPositive)
            } catch (e: Exception) {
                /* ignored */
            }
        }
    }

    private fun updateViewingData(isViewed: Boolean) {
        launch {
            try {
                repository.updateArticleViewers(articleId, isViewed)
            } catch (e: Exception) {
                /* ignored */
            }
        }
    }
}
