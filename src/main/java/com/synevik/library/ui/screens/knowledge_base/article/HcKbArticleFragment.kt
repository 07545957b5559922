/*
 * Shows one knowledge-base article, whose id comes from the fragment arguments. Creating the view
 * calls loadArticle, which asks the view model to load that id. The view model's state then drives
 * the screen: Loading shows progress, Loaded fills the title, description, language chips, author
 * row and rating, and puts the HTML into a web view, while Error either changes the host's page or
 * shows a placeholder. Links go through HcUrlWrapper, image taps open the image previewer, and the
 * host Listener hears about page, search, title and load events. The binding exists only between
 * onCreateView and onDestroyView, so every binding!! call has to run within that span.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.chip.Chip
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHckbArticleBinding
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.constants.buildImageUrl
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.formatSpannable
import com.synevik.library.utils.extensions.getInitials
import com.synevik.library.utils.extensions.setAvatar
import com.synevik.library.utils.extensions.getTextColor
import com.synevik.library.utils.extensions.openUrl as openContextUrl
import com.synevik.library.utils.extensions.parseTimestamp
import com.synevik.library.utils.extensions.resolveColor
import com.synevik.library.utils.views.placeholder.HcPlaceholderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import top.defaults.drawabletoolbox.DrawableBuilder

class HcKbArticleFragment : BaseFragment(), KbRefreshableFragment, HcArticleView.Listener {

    /**
     * onUrlError receives the article id of a link that opens an article. onArticleLoaded receives
     * the loaded article's URL, or an empty string when it has none.
     */
    interface Listener : KbFragmentListener {
        fun onUrlError(code: Int)
        fun onArticleLoaded(articleUrl: String)
    }

    /**
     * Set in onAttach only when the parent fragment, or the context if there is no parent,
     * implements Listener. It is cleared in onDetach, so every call goes through ?.
     */
    var listener: Listener? = null

    val viewModel: HcKbArticleViewModel by viewModel()
    /**
     * Holds a value only from onCreateView until onDestroyView; any binding!! outside that window
     * throws.
     */
    private var binding: FragmentHckbArticleBinding? = null

    /**
     * Resolved from Koin on first use, with the fragment's context as a parameter, so the fragment
     * must be attached by then or requireContext throws.
     */
    private val urlWrapper by inject<HcUrlWrapper> { parametersOf(requireContext()) }
    /**
     * Built once, on the first openUrl. It switches the article view's loading state on and off
     * around URL handling and opens ordinary URLs with the context openUrl extension;
     * shouldOverrideUrl is false for every URL.
     */
    private val urlWrapperListener by lazy {
        object : HcUrlWrapper.Listener {
            override fun shouldOverrideUrl(url: String): Boolean = false

            override fun onLoading() {
                binding!!.articleView.setIsLoading(true)
            }

            override fun onArticleOpened(articleId: Int, subdomain: String, originalUrl: String) {
                listener?.onUrlError(articleId)
            }

            override fun onOpenUrl(url: String) {
                context?.openContextUrl(url)
            }

            override fun onComplete() {
                binding!!.articleView.setIsLoading(false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment ?: context).let { if (it is Listener) listener = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHckbArticleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The web view listener, loading, the scroll listener and the rating block are all released
     * before binding is set to null, because after that the views cannot be reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val articleView = binding!!.articleView
        val views = articleView.binding
        views.articleWebView.setListener(null)
        views.articleWebView.stopLoading()
        articleView.removeScrollListener()
        articleView.ratingBlock = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // The scroll listener is added in onResume and removed here, so scroll callbacks arrive
        // only while the fragment is resumed.
        binding!!.articleView.removeScrollListener()
    }

    override fun onResume() {
        super.onResume()
        val articleView = binding!!.articleView
        // The article view itself is the OnScrollChangedListener, registered on the scroll
        // container's view tree observer.
        articleView.binding.scrollContentContainer.viewTreeObserver.addOnScrollChangedListener(articleView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt from the back stack loads the article
        // again.
        loadArticle()
    }

    /**
     * Loading clears the article and shows progress, Loaded binds the content, and Error is routed
     * by exception type.
     */
    private fun onViewStateChanged(state: HcKbArticleViewState) {
        when (state) {
            HcKbArticleViewState.Loading -> bindLoading()
            is HcKbArticleViewState.Loaded -> bindArticle(state.article)
            is HcKbArticleViewState.Error -> bindError(state.error)
        }
    }

    private fun bindArticle(article: KbArticle) {
        val binding = binding!!
        // A null author hides the author row further down.
        val author = viewModel.getUserModel(viewModel.authorId)
        val selectedLanguage = viewModel.repository.settingsRepository.kbLocale
        val articleView = binding.articleView
        articleView.article = article
        val context = articleView.context
        if (context != null) {
            val views = articleView.binding
            views.tvTitle.text = article.title
            views.tvContent.text = article.description
            val languageSelectionView = views.languageSelectionView
            // The picker is shown only for articles that are not translated; its chips are removed
            // and inflated again on every bind, so repeated loads do not duplicate them.
            languageSelectionView.visibility = if (!article.isTranslated) View.VISIBLE else View.GONE
            if (languageSelectionView.visibility == View.VISIBLE) {
                languageSelectionView.setCurrentLanguage(KbConfigData.Language(selectedLanguage))
                val onLanguageClick = { language: KbConfigData.Language -> onLanguageSelected(language.langTag) }
                val languagesContainer = languageSelectionView.languagesContainer
                languagesContainer.removeAllViews()
                for (language in article.languages) {
                    val chip = LayoutInflater.from(languageSelectionView.context)
                        .inflate(R.layout.item_hckb_language_chip, languagesContainer, false) as Chip
                    chip.text = language.name
                    // Each chip passes its language's langTag to onLanguageSelected.
                    chip.setOnClickListener { onLanguageClick(language) }
                    chip.setTextColor(languageSelectionView.chipTextColor)
                    languagesContainer.addView(chip)
                }
            }
            val hcUserInfoView = views.hcUserInfoView
            if (author == null) {
                hcUserInfoView.visibility = View.GONE
            } else {
                hcUserInfoView.visibility = View.VISIBLE
                // The name falls back from name to email to id, so an author with no name and no
                // email but id 42 shows "42".
                val name = author.name ?: author.email ?: author.id.toString()
                val coloredName = SpannableString(name)
                // The span covers the whole name, from 0 to its length, in primaryTextColor.
                coloredName.setSpan(
                    ForegroundColorSpan(articleView.primaryTextColor),
                    0,
                    coloredName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                views.tvAuthorName.text = context.formatSpannable(R.string.hc_kb_written_by, coloredName)
                views.tvAuthorPosition.text = context.getString(R.string.hc_kb_staff_position_template, article.updatedAt)
                val avatarBackgroundColor =
                    if (author.avatarColor == 0) articleView.avatarPlaceholderColor else author.avatarColor
                views.ivAvatar.setAvatar(
                    buildImageUrl(0, author.avatarUrl, null),
                    author.name.getInitials(),
                    avatarBackgroundColor,
                    null
                )
            }
            // When there is no rating block, the stored rating is not shown.
            articleView.ratingBlock?.setCheckedId(article.rating)
            // Anchor links are routed through the page script, protocol-relative sources get https
            val content = Regex("href=\"#([\\w-]+)\"")
                .replace(article.content) { match -> "href=\"javascript:makeItScroll('" + match.groupValues[1] + "')\"" }
                .replace("src=\"//", "src=\"https://")
            views.articleWebView.loadData(
                "<!DOCTYPE HTML>\n<html><head></head><body><div id=\"div\" class=\"content\">" +
                    content +
                    "</div><script> \n            function getOffset(el) {\n                const rect = el.getBoundingClientRect();\n                return {\n                    top: rect.top + window.pageYOffset,\n                    left: rect.left + window.pageXOffset \n                };\n            }\n         \n            function makeItScroll(id) {\n                 var element = document.getElementById(id);\n                 if (element) {\n                    var offsetTop = getOffset(element).top;\n                    window.location = \"scrollto://\" + offsetTop;\n                 }\n            }\n            </script></body></html>",
                "text/html; charset=utf-8",
                "UTF-8"
            )
        }
        // These three calls run after every bind, even when the view context is null. They clear
        // the host's search query, select page 3 and pass on the article URL.
        listener?.onSearchQueryChanged("")
        listener?.onArticleSelected(3)
        listener?.onArticleLoaded(article.url ?: "")
    }

    private fun bindLoading() {
        // The previous article is cleared from the view before the progress indicator appears.
        binding!!.articleView.article = null
        binding!!.articleView.setIsLoading(true)
    }

    private fun bindError(error: Exception) {
        binding!!.articleView.setIsLoading(false)

        // Password and access-restriction errors become host page changes 0 and 1. Any other
        // exception shows the loading-error placeholder.
        when (error) {
            is PasswordRequiredException -> listener?.onPageChanged(0)
            is AccessRestrictionException -> listener?.onPageChanged(1)
            else -> binding!!.articleView.binding.placeholderView.showMessage(R.string.hc_kb_articles_loading_error
            )
        }
    }

    fun loadArticle() {
        // Bundle.getInt returns 0 for a missing key, so id is null only when arguments itself is
        // null.
        val id = arguments?.getInt("articleId")
        if (id == null) {
            binding!!.articleView.binding.placeholderView.showMessage(R.string.hc_kb_articles_loading_error)
            return
        }
        viewModel.loadArticle(id)
    }

    override fun prepareView() {
        // The fragment receives the article view's callbacks that it overrides below, such as
        // onRated, onImageClick and onScrollProgress.
        binding!!.articleView.setListener(this)
    }

    override fun setUpObservers() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view gets the latest state.
        viewModel.state.observe(viewLifecycleOwner, ::onViewStateChanged)
    }

    override fun setUpViews() {
        val binding = binding!!
        val articleView = binding.articleView
        val controller = themeController
        val theme = controller.theme
        articleView.avatarPlaceholderColor =
            theme.chatArea.avatarTheme?.avatarPlaceholderBackgroundColor ?: articleView.avatarPlaceholderColor
        // The primary text color is taken from the message area background color of the theme.
        articleView.primaryTextColor = theme.messageArea.backgroundColor.resolveColor()
        // Alpha 130 out of 255 makes the secondary text about 51 percent opaque over the same
        // color.
        val secondaryTextColor = ColorUtils.setAlphaComponent(articleView.primaryTextColor, 130)
        val views = articleView.binding
        views.tvTitle.setTextColor(articleView.primaryTextColor)
        views.tvAuthorName.setTextColor(secondaryTextColor)
        views.tvContent.setTextColor(secondaryTextColor)
        views.tvAuthorPosition.setTextColor(secondaryTextColor)

        val languageSelectionView = views.languageSelectionView
        val chatBackgroundColor = controller.colorDelegate.getColor("chatArea.backgroundColor")
        languageSelectionView.tvMessage.setTextColor(chatBackgroundColor.resolveColor())
        // The chip text color is derived from the chat background color through getTextColor.
        languageSelectionView.chipTextColor = getTextColor(chatBackgroundColor)
        val borderColor = ContextCompat.getColor(languageSelectionView.context, R.color.hc_kb_language_border)
        // The label has only its left corners rounded, while the frame has all corners rounded
        // with the same 2 dp radius and a 1 dp stroke, both in the language border color.
        val cornerRadius = languageSelectionView.context.dpToPx(2)
        val labelBuilder = DrawableBuilder()
        val labelProperties = labelBuilder.properties
        labelProperties.shape = 0
        labelProperties.topLeftRadius = cornerRadius
        labelProperties.bottomLeftRadius = cornerRadius
        labelProperties.solidColor = borderColor
        languageSelectionView.labelView.background = labelBuilder.build()
        val frameBuilder = DrawableBuilder()
        frameBuilder.properties.shape = 0
        frameBuilder.cornerRadius(cornerRadius)
        val strokeWidth = languageSelectionView.context.dpToPx(1)
        val frameProperties = frameBuilder.properties
        frameProperties.strokeWidth = strokeWidth
        frameProperties.strokeColor = borderColor
        languageSelectionView.background = frameBuilder.build()

        views.topDivider.setBackgroundColor(theme.messageArea.outlineColor)
        views.bottomDivider.setBackgroundColor(theme.messageArea.outlineColor)
        views.articleWebView.setTheme(theme)
        views.toolbarBackground.setBackgroundColor(theme.toolbarArea.backgroundColor)
        views.placeholderView.applyTheme(controller)
        val ratingBlock = articleView.ratingBlock
        if (ratingBlock != null) {
            // The rating title is colored only when a rating block exists.
            val ratingTextColor = controller.theme.chatArea.additionalMessagesBackgroundColor.resolveColor()
            ratingBlock.titleView?.setTextColor(ratingTextColor)
        }
        binding.container.setBackgroundColor(themeController.theme.chatArea.backgroundColor)
    }

    override fun onRated(rating: Int) {
        // isLocalized falls back to false when no article is loaded.
        viewModel.rateArticle(rating, viewModel.article?.isLocalized ?: false)
    }

    fun onContentHeightChanged(height: Int) {}

    override fun hideLoading() {
        binding!!.articleView.setIsLoading(false)
    }

    override fun refresh() {
        // Reloads the same id from the arguments.
        loadArticle()
    }

    override fun openUrl(url: String) {
        // The listener is assigned again before each parse so that the wrapper's callbacks reach
        // this fragment.
        urlWrapper.listener = urlWrapperListener
        // viewLifecycleOwner throws when the fragment has no view, so a link can only be handled
        // while the view exists.
        val presentationHost = this.viewLifecycleOwner
        urlWrapper.parseUrl(presentationHost, url)
    }

    override fun onLanguageSelected(locale: String) {
        listener?.onTitleChanged(locale)

    }

    /** The branding below shows once the rating block at the article's end comes into view. */
    override fun onScrollProgress(articleScrollFraction: Float, seenRatingFraction: Float) {
        listener?.onTextScaleChanged(seenRatingFraction)
    }

    override fun onRatingSelected(y: Int) {}

    override fun onImageClick(url: String) {
        context?.let { context ->
            val author = viewModel.getUserModel(viewModel.authorId)
            val authorName = author?.name
            val builder = PreviewerModel.Builder()
            // The title is the author name, null when the author is unknown; the subtitle is
            // updatedAt formatted as yyyy-MM-dd HH:mm.
            builder.date = viewModel.article?.updatedAt.parseTimestamp("yyyy-MM-dd HH:mm")
            builder.title = authorName ?: ""
            builder.isDownloadable = true
            builder.addUrl(url)
            // Only the title, date, download flag and the single URL come from the builder; the
            // other three arguments are null.
            val model = PreviewerModel(
                builder.title,
                builder.date,
                builder.isDownloadable,
                null,
                builder.urls,
                null,
                null
            )
            // Skipped when the fragment has no context.
            HCImagePreviewerActivity.start(context, model)
        }
    }

    /** The article's menu: copy its link or share it. */
    fun showArticleMenu() {
        // No menu appears until an article is loaded.
        val article = viewModel.article ?: return
        val builder = BottomMenuController.Menu.Builder()
        // The menu header reuses the chat Article message part, built from the article's title, id
        // and URL.
        builder.message = MessagePart.Article(MessageModel.Article(article.title, article.id, article.url))
        // ArticleMenuListener reads viewModel.article again when an action is chosen, rather than
        // using the article captured here.
        showBottomMenu(context, builder.build(), themeController, ArticleMenuListener(this))
    }

    companion object
}
