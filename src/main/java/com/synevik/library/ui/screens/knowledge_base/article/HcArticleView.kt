/*
 * Shows a knowledge-base article and passes the events of its ArticleWebView on to its own
 * Listener. It scrolls to the rating position inside the page, fades the content in once loading
 * ends, and hosts a rating block. As a scroll-change listener it turns the scroll position into a
 * reading fraction and a progress bar width. The article field decides whether loading hides the
 * content, and the placeholder state decides whether progress is reported.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.utils.extensions.openUrl

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.synevik.library.databinding.LayoutHckbArticleBinding
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.rating_view.HCRatingBlock

internal class HcArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    ThemeController.Listener,
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * The third argument attaches the inflated layout to this view, so the binding's views are
     * children of this layout.
     */
    val binding = LayoutHckbArticleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    internal var listener: Listener? = null

    /**
     * While this is null, loading hides the scroll content and ending the load shows it at zero
     * alpha, ready to fade in.
     */
    var article: KbArticle? = null

    var primaryTextColor: Int = 0xff222222.toInt()

    var avatarPlaceholderColor: Int = 0xffcccccc.toInt()

    private var primaryColor: Int = 0xff4184f3.toInt()

    private var accentColor: Int = 0xffff0000.toInt()

    var ratingBlock: HCRatingBlock?

    init {
        binding.articleWebView.setListener(object : ArticleWebView.Listener {
            override fun onRatingSelected(y: Int) {
                // position inside the webview + offset of the webview within the scroll content
                val scrollTo = y + binding.articleWebView.top
                binding.scrollContentContainer.scrollTo(0, scrollTo)
                // The listener gets the raw in-page y, not the scroll target worked out above.
                listener?.onRatingSelected(y)
            }

            // Starts the fade of the content to full alpha and then clears the placeholder through
            // setIsLoading.
            override fun hideLoading() {
                binding.scrollContentContainer.animate().alpha(1F).start()
                binding.scrollContentContainer.isVisible = true
                setIsLoading(false)
                listener?.hideLoading()
            }

            override fun onImageClick(url: String) {
                this@HcArticleView.listener?.onImageClick(url)
            }

            override fun openUrl(url: String) {
                this@HcArticleView.listener?.openUrl(url)
            }
        })

        // A null rating from the block is dropped, so onRated is only called with an actual value.
        ratingBlock = HCRatingBlock(context) { rating ->
            rating?.let { listener?.onRated(it) }
        }.also(binding.ratingBlockContainer::addView)
    }

    fun removeScrollListener() {
        binding.scrollContentContainer.viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        val contentView = binding.scrollContentContainer.getChildAt(0)
        // The scrollable distance is the content's bottom minus the visible height. For example,
        // bottom 3000 and height 1000 give 2000, so a scrollY of 500 makes a fraction of 0.25.
        val totalScroll = (contentView.bottom - binding.scrollContentContainer.height).toFloat()
        val scroll = binding.scrollContentContainer.scrollY.toFloat()
        val scrollFraction = (scroll / totalScroll).coerceIn(0F, 1F)

        // The content child is assumed to be a ViewGroup; with no children, nothing is reported.
        val lastChild = (contentView as ViewGroup).children.lastOrNull() ?: return

        // part of the last content child that is currently visible in the scroll container
        val visibleRect = Rect()
        binding.scrollContentContainer.getHitRect(visibleRect)
        // The rectangle is refilled with the visible part of the last child in its own
        // coordinates. A child 400 tall whose visible bottom is at 100 is 0.25 seen; when it is
        // off-screen the value is 0.
        val ratingBlockSeenFraction = if (lastChild.getLocalVisibleRect(visibleRect)) {
            visibleRect.bottom.toFloat() / lastChild.height
        } else {
            0F
        }

        // Progress is reported only after the placeholder is gone, so scrolling during loading
        // does not move the bar.
        if (!binding.placeholderView.visible) {
            listener?.onScrollProgress(scrollFraction, ratingBlockSeenFraction)
            binding.progressHorizontal.updateLayoutParams<FrameLayout.LayoutParams> {
                val parent = binding.progressHorizontal.parent as View
                // The bar width is its parent's width scaled by the fraction, for example 1080 ×
                // 0.25 = 270.
                width = (parent.width * scrollFraction).toInt()
            }
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.placeholderView.setPlaceholderVisible(true)
            if (article == null) {
                binding.scrollContentContainer.visibility = View.INVISIBLE
            }
        } else {
            if (article == null) {
                binding.scrollContentContainer.visibility = View.VISIBLE
                binding.scrollContentContainer.alpha = 0F
            }
            binding.placeholderView.hide()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Extends the web view's listener, so one object gets both the forwarded page events and this
     * view's own events.
     */
    interface Listener : ArticleWebView.Listener {
        fun onRated(rating: Int)
        fun onScrollProgress(articleScrollFraction: Float, seenRatingFraction: Float)
        fun onLanguageSelected(language: String)
    }
}
