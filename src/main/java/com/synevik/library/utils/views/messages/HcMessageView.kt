/*
 * Renders one chat message as a vertical stack of child views, one view per MessagePart. The host
 * sets author, isPrivate, themeController, textListener and the size fields, then calls
 * renderParts. renderParts clears earlier content, stores the parts and builds a themed child view
 * for each supported part type, in list order. Child views report back through innerListener,
 * which forwards article clicks and article loading to textListener and decides whether closing a
 * part removes its view. Block quotes nest another HcMessageView, so rendering recurses with the
 * same cid and the inherited flags.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.kb_toolbar.ToolbarLongClickListener

import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * The context is nullable; attribute parsing and the message long-click listener are set up only
 * when it is non-null.
 */
class HcMessageView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ThemeController.Listener {

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, where 0 means no default style is looked
         * up, so only the XML attributes and the theme are read; it is also the fallback resource
         * id below.
         */
        const val DEFAULT_STATE = 0x0
    }

    /**
     * Receives user actions from this view and its children. renderParts reads it while building
     * views, so set it before rendering. It is passed on to the text, video, story and quote parts
     * and to their nested message view.
     */
    var textListener: Listener? = null

    /**
     * Copied into each themed part at render time and used to pick colors; changing these flags
     * afterwards does not restyle views that are already built.
     */
    var author: Boolean = false
    var isPrivate: Boolean = false
    var themeController: ThemeController? = null

    /**
     * Holds the parts from the last renderParts call, including parts that produced no view, such
     * as an image with neither a uri nor a url.
     */
    val parts = mutableListOf<MessagePart>()

    /**
     * Pixel fallbacks read from resources, used only when the matching XML attribute is absent.
     */
    private var defaultTextSize = 0
    private var defaultEmojiSize = 0

    /**
     * Pixel sizes applied with COMPLEX_UNIT_PX to text and emoji parts. They are read from XML
     * only when attrs is non-null; otherwise they stay 0f unless a caller sets them before
     * renderParts.
     */
    var textSize = 0f
    var emojiSize = 0f

    init {
        val params = LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        layoutParams = params
        // A transparent divider of context.intToPx(12) pixels, combined with SHOW_DIVIDER_MIDDLE,
        // puts a gap between consecutive parts but none before the first part or after the last.
        dividerDrawable = DrawableBuilder()
            .size(this.context.intToPx(12))
            .rectangle()
            .solidColor(Color.TRANSPARENT)
            .build()
        showDividers = SHOW_DIVIDER_MIDDLE
        setPadding(
            resources.getDimensionPixelSize(R.dimen.hc_message_padding),
            resources.getDimensionPixelSize(R.dimen.hc_message_padding),
            resources.getDimensionPixelSize(R.dimen.hc_message_padding),
            resources.getDimensionPixelSize(R.dimen.hc_message_padding)
        )
        if (context != null) {
            defaultTextSize = resources.getDimensionPixelSize(R.dimen.hc_default_text_size)
            defaultEmojiSize = resources.getDimensionPixelSize(R.dimen.hc_default_emoji_size)
            if (attrs != null) {
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.MessageView, DEFAULT_STATE, DEFAULT_STATE
                ).apply {
                    // A TypedArray must be recycled after reading; the finally block recycles it
                    // even if a lookup throws.
                    try {
                        // getDimensionPixelSize resolves the attribute to whole pixels. For
                        // example, with no text_size attribute in the XML, textSize becomes
                        // defaultTextSize.
                        textSize = getDimensionPixelSize(
                            R.styleable.MessageView_text_size,
                            defaultTextSize
                        ).toFloat()

                        emojiSize = getDimensionPixelSize(
                            R.styleable.MessageView_emoji_size,
                            defaultEmojiSize
                        ).toFloat()

                        getResourceId(
                            R.styleable.MessageView_text_appearance,
                            DEFAULT_STATE
                        )

                    } finally {
                        recycle()
                    }
                }
            }

            // A long press on the container itself goes to MessageLongClickListener; renderParts
            // gives each part view its own long-click listener.
            setOnLongClickListener(MessageLongClickListener(this))
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this object is
     * created after the init block and must not be used there. renderParts hands it to the
     * article, file and image part views.
     */
    private val innerListener = object : InnerListener {
        override fun onArticleClick(article: MessageModel.Article?) {
            // Null articles are dropped here because Listener.onArticleClick takes a non-null
            // article.
            if (article == null) return
            textListener?.onArticleClick(article)
        }

        // Fetching is delegated to textListener, and the callback fills the requesting part view
        // when the article arrives. With no textListener set, the part view is never filled.
        override fun loadArticle(id: Int, partView: HcArticlePartView) {
            textListener?.requestArticle({ article ->
                partView.setArticle(article)
            }, id)
        }

        override fun onPartClosed(view: View, isLast: Boolean) {
            // A closed part's view is removed only while another child remains; when it is the
            // sole child, the view stays and textListener is told through onLastPartToggled. For
            // example, with 3 children the closed one is removed; with 1 child nothing is removed.
            // The parts list is not changed in either case.
            if (childCount > 1) {
                removeView(view)
            } else {
                textListener?.onLastPartToggled(isLast)
            }
        }
    }

    fun renderParts(cid: String, parts: List<MessagePart>?) {
        // Both the stored list and the child views are cleared first, so each call replaces the
        // previous content. A null or empty list leaves the view empty, and cid is then unused.
        this.parts.clear()
        removeAllViews()
        if (parts.isNullOrEmpty()) return
        this.parts.addAll(parts)
        // Views are added in list order, so the children match the order of parts. Each branch
        // copies author and isPrivate and, when themeController is set, applies its colors before
        // adding the view. Part types without a branch add no view.
        parts.forEach { part ->
            when (part) {
                is MessagePart.Article -> {
                    HcArticlePartView(context, null).apply partView@{
                        innerListener = this@HcMessageView.innerListener
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        // Keeps the article card at least context.intToPx(250) pixels wide, even
                        // when its content is narrower.
                        minWidth = context.intToPx(250)
                        setOnLongClickListener(PartLongClickListener(this@HcMessageView, this, part))
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate
                        setArticle(part.article)

                        // Theme colors are applied only when a themeController is set; otherwise
                        // this styling step is skipped.
                        this@HcMessageView.themeController?.let { themeController ->
                            val articleTextColor = themeController.resolveFileTextColor(
                                author,
                                isPrivate
                            )
                            binding.apply {
                                hcKbLogo.apply {
                                    setAuthor(this@partView.author)
                                    setPrivate(this@partView.isPrivate)
                                    applyThemeController(themeController)
                                }
                                hcKbArticleTitle.setTextColor(articleTextColor)
                                hcKbItem.background = themeController.createFileBackground(
                                    this@partView.author,
                                    this@partView.isPrivate
                                )
                            }
                        }
                        this@HcMessageView.addView(this)
                    }
                }

                is MessagePart.File -> {
                    HcFilePartView(context, null).apply partView@{
                        innerListener = this@HcMessageView.innerListener
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        minWidth = context.intToPx(250)
                        setOnLongClickListener(
                            ToolbarLongClickListener(
                                this@HcMessageView,
                                part,
                                4
                            )
                        )
                        setOnClickListener(
                            ActionHolder.RemoveClickListener(
                                this@HcMessageView,
                                part,
                                21
                            )
                        )
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate
                        // The file is bound together with the message cid.
                        bindFile(part.file, cid)

                        this@HcMessageView.themeController?.let { themeController ->
                            val fileTextColor = themeController.resolveFileTextColor(
                                author,
                                isPrivate
                            )
                            binding.apply {
                                progress.apply {
                                    setAuthor(this@partView.author)
                                    setPrivate(this@partView.isPrivate)
                                    applyThemeController(themeController)
                                }
                                fileName.setTextColor(fileTextColor)
                                fileSize.setTextColor(fileTextColor)
                                container.background = themeController.createFileBackground(
                                    this@partView.author,
                                    this@partView.isPrivate
                                )
                            }
                        }

                        this@HcMessageView.addView(this)
                    }
                }

                is MessagePart.Image -> {
                    val url = part.url
                    val uri = part.uri

                    // An image with neither a local uri nor a url gets no view. return@forEach
                    // moves on to the next part, and the part stays in parts.
                    if (uri == null && url == null) return@forEach

                    // Unlike the article and file views, the image view receives innerListener
                    // through its constructor.
                    HcImagePartView(context, innerListener).apply imagePartView@{
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        setOnClickListener(
                            ImageClicks.ImageClickListener(
                                this@HcMessageView,
                                4,
                                this@imagePartView,
                                uri
                            )
                        )
                        setOnLongClickListener(
                            ToolbarLongClickListener(
                                this@HcMessageView,
                                part,
                                1
                            )
                        )
                        // Both image sources are handed over together with the cid.
                        setImage(uri, url, cid)
                        this@HcMessageView.addView(this@imagePartView)
                    }
                }

                is MessagePart.Video -> {
                    // The video view receives the url, the current textSize and textListener at
                    // construction, so later changes to textSize do not reach it.
                    HcVideoPartView(
                        context,
                        part.url,
                        textSize,
                        textListener
                    ).apply partView@{
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        // This remove listener receives the video view itself rather than the
                        // part.
                        setOnClickListener(
                            ActionHolder.RemoveClickListener(
                                this@HcMessageView,
                                this@partView,
                                22
                            )
                        )
                        setOnLongClickListener(
                            ToolbarLongClickListener(
                                this@HcMessageView,
                                part,
                                5
                            )
                        )
                        this@HcMessageView.addView(this)
                    }
                }

                is MessagePart.Location -> {
                    HcLocationPartView(context, null).apply partView@{
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        minWidth = context.intToPx(250)
                        setOnLongClickListener(ToolbarLongClickListener(this@HcMessageView, part, 3))
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate

                        this@HcMessageView.themeController?.let { themeController ->
                            val textColor = themeController.resolveFileTextColor(
                                author,
                                isPrivate
                            )
                            binding.apply {
                                // The location icon gets only the author flag, while the title
                                // color and card background use both flags.
                                hcIconContainer.apply {
                                    setAuthor(this@partView.author)
                                    applyThemeController(themeController)
                                }
                                hcKbLocationTitle.setTextColor(textColor)
                                hcKbLocation.background = themeController.createFileBackground(
                                    this@partView.author,
                                    this@partView.isPrivate
                                )
                            }
                        }

                        setLocation(part.location)

                        this@HcMessageView.addView(this)
                    }
                }

                is MessagePart.Text -> {
                    // Text parts take their colors from getMessageTheme: the text color, the link
                    // color, and the link color passed through withAlpha(0.5f, …) as the selection
                    // highlight.
                    HcTextPartView(context, textListener).apply partView@{
                        setOnLongClickListener(PartLongClickListener(this, this@HcMessageView, part))
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate

                        this@HcMessageView.themeController?.let {
                            val messageTheme = it.getMessageTheme(
                                author,
                                isPrivate
                            )
                            textView.apply {
                                setTextColor(messageTheme.textColor)
                                setLinkTextColor(messageTheme.linkColor)
                                setHighlightColor(
                                    withAlpha(0.5f, messageTheme.linkColor)
                                )
                            }
                        }

                        this@HcMessageView.addView(this)

                        /*
                            If the message also has non-text parts,
                            the text part gets a fixed width.
                         */
                        if (parts.any { it !is MessagePart.Text }) {
                            // For example, parts [Text, Image] or even [Text, Emoji] give the text
                            // view a width of hc_message_max_view_width, because Emoji is also not
                            // a Text part. [Text, Text] keeps the layout params the text view was
                            // added with.
                            layoutParams = LayoutParams(
                                context.resources.getDimensionPixelSize(R.dimen.hc_message_max_view_width),
                                LayoutParams.WRAP_CONTENT
                            )
                        }

                        // The size is in raw pixels, matching the way textSize was read with
                        // getDimensionPixelSize.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HcMessageView.textSize)
                        // Text parts display richValue, whereas emoji parts below display value.
                        textView.text = part.richValue
                    }
                }
                is MessagePart.Emoji -> {
                    // Emoji parts reuse the text part view but skip theming: the color is always
                    // black, and emojiSize is used instead of textSize.
                    HcTextPartView(context, textListener).apply {
                        setOnLongClickListener(PartLongClickListener(this, this@HcMessageView, part))
                        this@HcMessageView.addView(this)
                        textView.setTextColor(Color.BLACK)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HcMessageView.emojiSize)
                        textView.text = part.value
                    }
                }

                is MessagePart.BlockQuote -> {
                    // Quotes wrap their content in both directions, while the other sized parts
                    // here take the full width.
                    HcQuotePartView(context, null).apply partView@{
                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate
                        textListener = this@HcMessageView.textListener

                        val theme = themeController
                        // The inner flags and theme are copied only when a theme controller is
                        // set; without one, the nested view keeps its own defaults.
                        if (theme != null) {
                            innerMessageView.let { innerView ->
                                innerView.author = author
                                innerView.isPrivate = isPrivate
                                innerView.themeController = themeController
                                // Private quotes use PRIVATE_BLOCK_QUOTE_COLOR. Otherwise, a theme
                                // with a custom main color uses mainColorPrimaryTextColor for the
                                // author's messages, and every other case picks the outgoing key
                                // for the author and the incoming key for everyone else. For
                                // example, a non-private authored message whose theme has no
                                // custom main color gets chatArea.outcomingBlockQuoteColor. The
                                // chosen color then goes through withAlpha(0.5f, …).
                                val quoteBackground = withAlpha(
                                    0.5f,
                                    when {
                                        isPrivate -> HcColorDelegate.PRIVATE_BLOCK_QUOTE_COLOR
                                        theme.theme.usesCustomMainColor() ->
                                            when {
                                                author -> {
                                                    theme.colorDelegate.getColor("chatArea.mainColorPrimaryTextColor")
                                                }
                                                else -> theme.colorDelegate.getColor("chatArea.incomingBlockQuoteColor")
                                            }

                                        else -> when {
                                            author -> theme.colorDelegate.getColor("chatArea.outcomingBlockQuoteColor")
                                            else -> theme.colorDelegate.getColor("chatArea.incomingBlockQuoteColor")
                                        }
                                    }
                                )

                                // The color becomes a solid drawable shown in the quote bar image.
                                theme
                                    .createSolidDrawable(quoteBackground)
                                    .let(quoteImage::setImageDrawable)
                            }
                        }

                        // The nested view renders part.values with the same cid only after its
                        // flags and theme are set, because renderParts reads them while building
                        // children. A quote may therefore contain further quotes.
                        innerMessageView.apply {
                            textListener = this@partView.textListener
                            renderParts(cid, part.values)
                        }
                        this@HcMessageView.addView(this@partView)
                    }
                }

                is MessagePart.Code -> {
                    HcCodePartView(context).apply partView@{
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        setOnLongClickListener(ToolbarLongClickListener(this@HcMessageView, part, 6))
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate

                        // Both code colors come from getMessageTheme for the current author and
                        // privacy flags.
                        this@HcMessageView.themeController?.let {
                            binding.codeText.apply {
                                background = it.createSolidDrawable(
                                    it
                                        .getMessageTheme(author, isPrivate)
                                        .codeBackgroundColor
                                )
                                setTextColor(it.getMessageTheme(author, isPrivate).codeTextColor)
                            }
                        }

                        setCode(part.value)
                        this@HcMessageView.addView(this)
                    }
                }

                is MessagePart.Story -> {
                    HcStoryPartView(context, null).apply partView@{
                        textListener = this@HcMessageView.textListener
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        minWidth = context.intToPx(250)
                        // This long-click listener is given the story view rather than this
                        // HcMessageView.
                        setOnLongClickListener(ToolbarLongClickListener(this, part, 2))
                        author = this@HcMessageView.author
                        isPrivate = this@HcMessageView.isPrivate
                        // setStory only records the type on the story view.
                        setStory(part.type)

                        this@HcMessageView.themeController?.let { themeController ->
                            val articleTextColor = themeController.resolveFileTextColor(
                                author,
                                isPrivate
                            )
                            binding.apply {
                                hcKbLogo.apply {
                                    setAuthor(this@partView.author)
                                    setPrivate(this@partView.isPrivate)
                                    applyThemeController(themeController)
                                }
                                hcKbArticleTitle.setTextColor(articleTextColor)
                                hcKbItem.background = themeController.createFileBackground(
                                    this@partView.author,
                                    this@partView.isPrivate
                                )
                            }
                        }
                        this@HcMessageView.addView(this)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Callbacks implemented by the host; requestArticle returns its result through the callback
     * rather than as a return value.
     */
    interface Listener {
        fun onFileClick(file: MessagePart.File)
        fun onVideoClick(videoPreviewModel: VideoPreviewModel)
        fun onArticleClick(article: MessageModel.Article)
        fun onLinkLongClick(link: Link)
        fun onLinkClick(link: Link)
        fun onPartLongClick(part: MessagePart)
        fun onLastPartToggled(isLastPart: Boolean)
        fun onImageClick(url: String?, uri: SUri?)
        fun onCustomAction(action: String, callback: (Any?) -> Unit)

        fun requestArticle(callback: ((KbOutModel) -> Unit), id: Int)
    }

    /**
     * A narrower set of callbacks for child part views. innerListener implements it and turns each
     * call into a Listener call or a view removal.
     */
    interface InnerListener {
        fun onArticleClick(article: MessageModel.Article?)
        fun onPartClosed(view: View, isLastPart: Boolean)

        fun loadArticle(id: Int, partView: HcArticlePartView)
    }

    /**
     * Holds five color ints for a message's text, links, code block and accent.
     */
    class Theme(
        val textColor: Int,
        val linkColor: Int,
        val codeTextColor: Int,
        val codeBackgroundColor: Int,
        val accentColor: Int
    )
}
