/*
 * Shows an article's title next to a logo that can display a loading state, and asks innerListener
 * to fetch the article when only its id is known. A MessageModel.Article can be set directly, or a
 * KbOutModel can be merged into the stored article; either way, loading ends once a title is
 * present. A tap on the item hands the stored article to innerListener. The click, long-click and
 * remove handlers are attached to inner views, not to the layout itself.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcKbItemBinding
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.theme_controller.ThemeController

class HcArticlePartView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var author = false
    var isPrivate = false

    val binding = LayoutHcKbItemBinding.inflate(LayoutInflater.from(context), this)
    private var article: MessageModel.Article? = null

    var innerListener: HcMessageView.InnerListener? = null

    init {
        binding.hcKbLogo.apply {
            setImageResource(R.drawable.ic_hc_kb)
            setCancellable(false)
        }

        // This default handler is replaced by any later setOnClickListener call, because that
        // override targets the same hcKbItem.
        binding.hcKbItem.setOnClickListener { openArticle() }
    }

    fun getArticle(): MessageModel.Article? = article

    fun setArticle(article: MessageModel.Article) {
        this.article = article

        // A null title means only the id is known, so the view shows the loading text and passes
        // this view to innerListener.loadArticle; if innerListener is not set yet, nothing is
        // requested and loading stays on.
        if (article.title == null) {
            setLoading(true)
            binding.hcKbArticleTitle.text = context.getString(R.string.hc_loading)
            innerListener?.loadArticle(article.id, this)
        } else {
            binding.hcKbArticleTitle.text = article.title
            setLoading(false)
        }
    }

    fun setArticle(article: KbOutModel) {
        // The stored article object is reused when present, so its other fields survive and only
        // id, title and url are overwritten in place.
        val messageArticle: MessageModel.Article = this.article ?: MessageModel.Article()
        messageArticle.id = article.id
        messageArticle.title = article.title
        messageArticle.url = article.url
        this.article = messageArticle

        binding.hcKbArticleTitle.text = article.title
        setLoading(false)
    }

    override fun setLoading(loading: Boolean) {
        binding.hcKbLogo.setLoading(loading)
    }

    private fun openArticle() {
        // Taps do nothing until an article has been set.
        article?.let { article ->
            innerListener?.onArticleClick(article)
        }
    }

    /**
     * The remove button becomes visible only once a handler is given, and the handler receives
     * this whole view rather than the button.
     */
    fun setOnRemoveListener(action: (view: View) -> Unit) {
        binding.hcKbRemove.apply {
            visibility = View.VISIBLE
            setOnClickListener { action(this@HcArticlePartView) }
        }
    }

    /**
     * Both overrides redirect to hcKbItem, so the root layout never receives these listeners
     * itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.hcKbItem.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        binding.hcKbItem.setOnLongClickListener(l)
    }
}
