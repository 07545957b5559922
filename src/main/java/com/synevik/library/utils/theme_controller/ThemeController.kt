/*
 * Turns an HCTheme into a table of named colors held by HcColorDelegate, then derives bubble,
 * file, text and message colors and drawables from that table. applyTheme writes each theme value
 * under a string id such as "chatArea.backgroundColor" and registers a few ids as lambdas; it then
 * clears the cached message themes. The resolve and get methods read colors back by those same
 * ids, so a writer and its readers must spell an id identically. When the theme uses a custom main
 * color, most results compare the darkness of two colors and switch to a contrasting color when
 * both are equally dark or light. getMessageTheme keeps one HcMessageView.Theme per bubble kind
 * until the next applyTheme.
 */
package com.synevik.library.utils.theme_controller

import android.content.Context
import android.graphics.drawable.Drawable
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.adjustAlpha
import com.synevik.library.utils.extensions.contrastingColor
import com.synevik.library.utils.extensions.contrastingTextColor
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.isDarkColor
import com.synevik.library.utils.views.messages.HcMessageView
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Construction applies the provider's theme at once, so every getter has colors to read from the
 * first call. The Context feeds the color delegate and the dp-to-px conversions in the drawable
 * builders.
 */
class ThemeController(
    val context: Context,
    defaultThemeProvider: DefaultThemeProvider
) {
    /**
     * The theme last applied; most methods check it for usesCustomMainColor before choosing a
     * color.
     */
    var theme: HCTheme
    /**
     * Must stay above the init block: initializers and init run in textual order, and applyTheme
     * writes into this delegate, so moving it below init would leave it null there.
     */
    val colorDelegate = HcColorDelegate(context)

    // Message themes are cached per bubble kind and cleared whenever a theme is applied
    private var defaultTheme: HcMessageView.Theme? = null
    private var outgoingTheme: HcMessageView.Theme? = null
    private var incomingTheme: HcMessageView.Theme? = null

    init {
        // This fills colorDelegate and sets theme inside applyTheme. The next line still assigns
        // theme directly, because Kotlin only counts an assignment made in an initializer or init
        // block as initializing the property.
        applyTheme(defaultThemeProvider.getTheme())
        theme = defaultThemeProvider.getTheme()
    }

    /**
     * With a custom main color this goes through adjustForContrast: it returns mainColor when
     * mainColor and color differ in darkness, and color.contrastingColor() otherwise. Without a
     * custom main color it always returns color.contrastingColor(). Example: a dark main color
     * with a light color gives the main color back.
     */
    fun themeColor(color: Int): Int {
        return if (theme.usesCustomMainColor()) {
            adjustForContrast(mainColor, color)
        } else {
            color.contrastingColor()
        }
    }

    /**
     * The background is the chat background under a custom main color and the incoming bubble
     * color otherwise. Both outer text roles use the background's contrasting text color, while
     * the second argument goes through resolveTextColor and may therefore be the main color
     * itself.
     */
    fun getCardTitleDescriptionTheme(): HCTheme.CardTitleDescriptionTheme {
        val backgroundColor = if (theme.usesCustomMainColor()) {
            colorDelegate.getColor("chatArea.backgroundColor")
        } else {
            colorDelegate.getColor("chatArea.incomingBubbleColor")
        }
        return HCTheme.CardTitleDescriptionTheme(
            backgroundColor.contrastingTextColor(),
            backgroundColor.resolveTextColor(),
            backgroundColor.contrastingTextColor(),
            backgroundColor
        )
    }

    /**
     * A member extension, callable only inside this class or a scope with ThemeController as
     * receiver. It works like themeColor but uses contrastingTextColor when there is no custom
     * main color.
     */
    fun Int.resolveTextColor(): Int {
        return if (theme.usesCustomMainColor()) {
            adjustForContrast(mainColor, this)
        } else {
            this.contrastingTextColor()
        }
    }

    /**
     * The when branches are tried in order, so isDefault wins over everything: isOutgoing=true
     * with isDefault=true returns DEFAULT_FILE_BACKGROUND_COLOR. This reads usesCustomMainColor
     * from the chatArea section, not from the whole theme as themeColor does.
     */
    fun resolveBubbleColor(isOutgoing: Boolean, isDefault: Boolean): Int {
        val chatAreaTheme = theme.chatArea
        return when {
            isDefault -> HcColorDelegate.DEFAULT_FILE_BACKGROUND_COLOR
            chatAreaTheme.usesCustomMainColor -> {
                if (isOutgoing) {
                    // An outgoing bubble under a custom main color takes the main color's
                    // contrasting text color, which applyTheme stores under this id.
                    colorDelegate.getColor("chatArea.mainColorPrimaryTextColor")
                } else {
                    // An incoming bubble gets the main color when its darkness differs from the
                    // chat background, and the contrasting color of that background otherwise.
                    adjustForContrast(
                        mainColor, colorDelegate.getColor("chatArea.backgroundColor")
                    )
                }
            }
            // Reached only when the bubble is not default and chatArea has no custom main color.
            isOutgoing -> {
                colorDelegate.getColor("chatArea.outcomingFileBackgroundColor")
            }
            else -> {
                colorDelegate.getColor("chatArea.incomingFileBackgroundColor")
            }
        }
    }

    /**
     * Writes every color id that the readers depend on, then drops the cached message themes.
     * Colors and drawables resolved before this call keep their old values; only calls made
     * afterwards see the new theme.
     */
    fun applyTheme(theme: HCTheme) {
        this.theme = theme

        // Written first so that the mainColor getter, which reads this id, returns the new value
        // to anything resolved after this point.
        colorDelegate.updateColor(theme.mainColor, "mainColor")

        val mainColor = theme.mainColor
        // These two derived ids are put straight into the colors map instead of going through
        // updateColor; both hold the main color's contrasting text color.
        colorDelegate.colors["chatArea.mainColorPrimaryTextColor"] =
            mainColor.contrastingTextColor()
        colorDelegate.colors["chatArea.mainColorPrimaryIconColor"] =
            theme.mainColor.contrastingTextColor()

        // Inside apply, unqualified names such as backgroundColor refer to theme.chatArea, not to
        // this class.
        theme.chatArea.apply {
            colorDelegate.updateColor(
                newColor = additionalMessagesBackgroundColor,
                colorId = "chatArea.additionalMessagesBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = backgroundColor,
                colorId = "chatArea.backgroundColor"
            )

            colorDelegate.updateColor(
                newColor = systemMessageColor,
                colorId = "chatArea.systemMessageColor"
            )

            colorDelegate.updateColor(
                newColor = timeTextColor,
                colorId = "chatArea.timeTextColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingBubbleColor,
                colorId = "chatArea.outcomingBubbleColor"
            )

            colorDelegate.updateColor(
                newColor = incomingBubbleColor,
                colorId = "chatArea.incomingBubbleColor"
            )

            // The lambdas capture this chatArea section, so the fabDown colors follow the bubble
            // colors of the theme applied in this call. A later applyTheme registers new lambdas
            // under the same ids.
            colorDelegate.registerColorProvider(
                colorId = "chatArea.fabDownBackgroundColor",
                provider = { incomingBubbleColor }
            )

            colorDelegate.registerColorProvider(
                colorId = "messageArea.fabDownBatchBackgroundColor",
                provider = { outcomingBubbleColor }
            )

            // The lambda looks up messageArea.fabDownBatchBackgroundColor when it runs, not when
            // it is registered, and returns that color's contrasting text color.
            colorDelegate.registerColorProvider(
                colorId = "messageArea.fabDownTextColor",
                provider = {
                    colorDelegate.getColor("messageArea.fabDownBatchBackgroundColor")
                        .contrastingTextColor()
                }
            )

            // Each plain updateColor copies a chatArea property under an id of the form
            // chatArea.<property>. The "outcoming" spelling is part of the ids, and readers such
            // as resolveBubbleColor and getMessageTheme must match it.
            colorDelegate.updateColor(
                newColor = authorNameColor,
                colorId = "chatArea.authorNameColor"
            )

            colorDelegate.updateColor(
                newColor = progressViewsColor,
                colorId = "chatArea.progressViewsColor"
            )

            colorDelegate.updateColor(
                newColor = incomingBubbleLinkColor,
                colorId = "chatArea.incomingBubbleLinkColor"
            )

            colorDelegate.updateColor(
                newColor = incomingBubbleTextColor,
                colorId = "chatArea.incomingBubbleTextColor"
            )

            colorDelegate.updateColor(
                newColor = incomingMarkdownCodeTextColor,
                colorId = "chatArea.incomingMarkdownCodeTextColor"
            )

            colorDelegate.updateColor(
                newColor = incomingMarkdownCodeBackgroundColor,
                colorId = "chatArea.incomingMarkdownCodeBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = incomingBlockQuoteColor,
                colorId = "chatArea.incomingBlockQuoteColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingBubbleTextColor,
                colorId = "chatArea.outcomingBubbleTextColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingBubbleLinkColor,
                colorId = "chatArea.outcomingBubbleLinkColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingMarkdownCodeTextColor,
                colorId = "chatArea.outcomingMarkdownCodeTextColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingMarkdownCodeBackgroundColor,
                colorId = "chatArea.outcomingMarkdownCodeBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingBlockQuoteColor,
                colorId = "chatArea.outcomingBlockQuoteColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingFileTextColor,
                colorId = "chatArea.outcomingFileTextColor"
            )

            colorDelegate.updateColor(
                newColor = incomingFileTextColor,
                colorId = "chatArea.incomingFileTextColor"
            )

            colorDelegate.updateColor(
                newColor = incomingFileBackgroundColor,
                colorId = "chatArea.incomingFileBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingFileBackgroundColor,
                colorId = "chatArea.outcomingFileBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = outcomingFileIconColor,
                colorId = "chatArea.outcomingFileIconColor"
            )

            colorDelegate.updateColor(
                newColor = incomingFileIconColor,
                colorId = "chatArea.incomingFileIconColor"
            )

            colorDelegate.updateColor(
                newColor = attachmentIconsColor,
                colorId = "chatArea.attachmentIconsColor"
            )
        }

        // The outline is stored as toolbarArea.toolbarOutline, not under its property name
        // outlineColor, so readers must use that id.
        theme.toolbarArea.apply {
            colorDelegate.updateColor(
                newColor = backgroundColor,
                colorId = "toolbarArea.backgroundColor"
            )

            colorDelegate.updateColor(
                newColor = outlineColor,
                colorId = "toolbarArea.toolbarOutline"
            )
        }

        theme.dorveNoTheme.apply {
            colorDelegate.updateColor(
                newColor = backgroundColor,
                colorId = "dorveNoTheme.backgroundColor"
            )
        }

        theme.messageArea.apply {
            colorDelegate.updateColor(
                newColor = inputFieldTextColor,
                colorId = "messageArea.inputFieldTextColor"
            )

            colorDelegate.updateColor(
                newColor = inputFieldTextHintColor,
                colorId = "messageArea.inputFieldTextHintColor"
            )

            colorDelegate.updateColor(
                newColor = messageMenuSummaryTextColor,
                colorId = "messageArea.messageMenuSummaryTextColor"
            )

            colorDelegate.updateColor(
                newColor = messageMenuTextColor,
                colorId = "messageArea.messageMenuTextColor"
            )

            colorDelegate.updateColor(
                newColor = messageMenuIconColor,
                colorId = "messageArea.messageMenuIconColor"
            )

            colorDelegate.updateColor(
                newColor = outlineColor,
                colorId = "messageArea.outlineColor"
            )

            colorDelegate.updateColor(
                newColor = messageMenuBackgroundColor,
                colorId = "messageArea.messageMenuBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = messageMenuBackgroundColor,
                colorId = "messageArea.messageMenuBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = backgroundColor,
                colorId = "messageArea.backgroundColor"
            )

            colorDelegate.updateColor(
                newColor = buttonTextColor,
                colorId = "messageArea.buttonTextColor"
            )
        }

        theme.systemAlerts.apply {
            colorDelegate.updateColor(
                newColor = toastsBackgroundColor,
                colorId = "systemAlerts.toastsBackgroundColor"
            )

            colorDelegate.updateColor(
                newColor = toastsTextColor,
                colorId = "systemAlerts.toastsTextColor"
            )

            colorDelegate.updateColor(
                newColor = backgroundColor,
                colorId = "systemAlerts.backgroundColor"
            )

            colorDelegate.updateColor(
                newColor = messageTextColor,
                colorId = "systemAlerts.messageTextColor"
            )

            // The ids here are shortened: cancelButtonTextColor is stored as
            // systemAlerts.cancelTextColor and acceptButtonTextColor as systemAlerts.okTextColor.
            colorDelegate.updateColor(
                newColor = cancelButtonTextColor,
                colorId = "systemAlerts.cancelTextColor"
            )

            colorDelegate.updateColor(
                newColor = acceptButtonTextColor,
                colorId = "systemAlerts.okTextColor"
            )

            // Inside the lambda, theme is the applyTheme parameter, which shadows the property.
            // The tint therefore follows the theme applied in this call: its main color when it
            // uses a custom main color, else the accept button text color.
            colorDelegate.registerColorProvider(
                colorId = "systemAlerts.radioButtonTint",
                provider = {
                    if (theme.usesCustomMainColor()) theme.mainColor else acceptButtonTextColor
                }
            )
        }

        // Cleared so that the next getMessageTheme call rebuilds each kind from the colors just
        // written, instead of returning themes built from the previous theme.
        defaultTheme = null
        outgoingTheme = null
        incomingTheme = null
    }

    /**
     * Read from the delegate rather than from theme.mainColor, so it holds whatever applyTheme
     * last wrote under the mainColor id.
     */
    val mainColor: Int
        get() = colorDelegate.getColor("mainColor")

    /**
     * Uses the same branch order as resolveBubbleColor: isDefault first, then the chatArea
     * custom-main-color flag, then direction.
     */
    fun resolveFileTextColor(isOutgoing: Boolean, isDefault: Boolean): Int {
        val chatAreaTheme = theme.chatArea
        return when {
            isDefault -> HcColorDelegate.DEFAULT_FILE_TEXT_COLOR
            chatAreaTheme.usesCustomMainColor -> {
                if (isOutgoing) {
                    colorDelegate.getColor("chatArea.mainColorPrimaryTextColor")
                } else {
                    // Example: a dark main color on a light chat background differs in darkness,
                    // so the main color is returned; a dark main color on a dark background
                    // returns the background's contrasting text color.
                    val mainColor = this.mainColor
                    val background = colorDelegate.getColor("chatArea.backgroundColor")

                    if (mainColor.isDarkColor() == background.isDarkColor()) {
                        background.contrastingTextColor()
                    } else {
                        mainColor
                    }
                }
            }
            isOutgoing -> {
                colorDelegate.getColor("chatArea.outcomingFileTextColor")
            }
            else -> {
                colorDelegate.getColor("chatArea.incomingFileTextColor")
            }
        }
    }

    /**
     * The result has a stroke in the color from resolveBubbleColor and a ripple at the alpha set
     * in createOutlinedDrawable.
     */
    fun createFileBackground(isOutgoing: Boolean, isDefault: Boolean): Drawable {
        return createOutlinedDrawable(this, resolveBubbleColor(isOutgoing, isDefault))
    }

    /** A rounded block in one colour, behind quotes and code. */
    fun createSolidDrawable(color: Int): Drawable = DrawableBuilder()
        .rectangle()
        .solidColor(color)
        .cornerRadius(context.dpToPx(4))
        .build()

    /**
     * The incoming non-default bubble color is used only as the ripple color; the stroke width is
     * 0, the corner radius is 5 dp, and solidColor is never called.
     */
    fun createMainDrawable(): Drawable {
        val color = resolveBubbleColor(false, false)
        val radius = context.dpToPx(5)

        val drawable = DrawableBuilder()
            .rectangle()
            .strokeWidth(0)
            .cornerRadius(radius)
            .ripple(true)
            .rippleColor(color)
            .build()

        return drawable
    }

    /**
     * Outside this method, only applyTheme writes the three caches, so a cached theme is returned
     * unchanged until the next applyTheme. Each cache is keyed by kind alone: default, outgoing or
     * incoming.
     */
    fun getMessageTheme(isOutgoing: Boolean, isDefault: Boolean): HcMessageView.Theme {
        val theme = when {
            isDefault -> {
                // The default theme ignores isOutgoing and the applied chatArea colors. Its link
                // color still depends on usesCustomMainColor, through resolveTextColor.
                if (defaultTheme != null) return defaultTheme!!
                val color = HcColorDelegate.DEFAULT_BUBBLE_COLOR
                HcMessageView.Theme(
                    textColor = color.contrastingTextColor(),
                    linkColor = color.resolveTextColor(),
                    codeTextColor = HcColorDelegate.DEFAULT_MARKDOWN_CODE_TEXT_COLOR,
                    codeBackgroundColor = HcColorDelegate.DEFAULT_MARKDOWN_CODE_BACKGROUND_COLOR,
                    accentColor = HcColorDelegate.DEFAULT_BLOCK_QUOTE_COLOR
                )
            }
            else -> {
                val bubbleColor = if (isOutgoing) {
                    // return inside let is a non-local return from getMessageTheme, so it skips
                    // both the build below and the cache write at the end.
                    outgoingTheme?.let { return it }
                    colorDelegate.getColor("chatArea.outcomingBubbleColor")
                } else {
                    incomingTheme?.let { return it }
                    colorDelegate.getColor("chatArea.incomingBubbleColor")
                }

                // Uses mainColorPrimaryTextColor unless it is as dark or as light as the bubble,
                // in which case the bubble's contrasting text color is used. Example: light text
                // on a dark bubble keeps the stored color, while light text on a light bubble
                // switches.
                val mainTextColor =
                    colorDelegate.getColor("chatArea.mainColorPrimaryTextColor")
                        .let { mainColor ->
                            if (mainColor.isDarkColor() == bubbleColor.isDarkColor()) {
                                bubbleColor.contrastingTextColor()
                            } else {
                                mainColor
                            }
                        }

                // this.theme names the property, because the local val theme declared above
                // shadows it inside this function.
                if (this.theme.usesCustomMainColor()) {
                    if (!isOutgoing) {
                        colorDelegate.getColor("chatArea.incomingFileTextColor")
                    }
                    // Under a custom main color, an outgoing bubble uses mainTextColor for text,
                    // link, code and accent. An incoming bubble uses its chatArea ids, and only
                    // its link color goes through the darkness check against the bubble.
                    HcMessageView.Theme(
                        textColor = if (isOutgoing) {
                            mainTextColor
                        } else {
                            colorDelegate.getColor("chatArea.incomingBubbleTextColor")
                        },
                        linkColor = if (isOutgoing) {
                            mainTextColor
                        } else {
                            colorDelegate.getColor("chatArea.incomingBubbleLinkColor")
                                .let { color ->
                                    if (color.isDarkColor() == bubbleColor.isDarkColor()) {
                                        bubbleColor.contrastingTextColor()
                                    } else {
                                        color
                                    }
                                }
                        },
                        codeTextColor = if (isOutgoing) {
                            mainTextColor
                        } else {
                            colorDelegate.getColor("chatArea.incomingMarkdownCodeTextColor")
                        },
                        codeBackgroundColor = if (isOutgoing) {
                            // The outgoing code background is the one outgoing field that is not
                            // mainTextColor itself; it is mainTextColor passed to adjustAlpha with
                            // 0.5f.
                            adjustAlpha(0.5f, mainTextColor)
                        } else {
                            colorDelegate.getColor("chatArea.incomingMarkdownCodeBackgroundColor")
                        },
                        accentColor = if (isOutgoing) {
                            mainTextColor
                        } else {
                            colorDelegate.getColor("chatArea.incomingBlockQuoteColor")
                        }
                    )
                } else {
                    val fileButtonTextColor = if (isOutgoing) {
                        colorDelegate.getColor("chatArea.outcomingFileTextColor")
                    } else {
                        colorDelegate.getColor("chatArea.incomingFileTextColor")
                    }
                    // Without a custom main color, every field is read straight from the
                    // per-direction chatArea ids that applyTheme wrote.
                    HcMessageView.Theme(
                        textColor = if (isOutgoing) {
                            colorDelegate.getColor("chatArea.outcomingBubbleTextColor")
                        } else {
                            colorDelegate.getColor("chatArea.incomingBubbleTextColor")
                        },
                        linkColor = if (isOutgoing) {
                            colorDelegate.getColor("chatArea.outcomingBubbleLinkColor")
                        } else {
                            colorDelegate.getColor("chatArea.incomingBubbleLinkColor")
                        },
                        codeTextColor = if (isOutgoing) {
                            colorDelegate.getColor("chatArea.outcomingMarkdownCodeTextColor")
                        } else {
                            colorDelegate.getColor("chatArea.incomingMarkdownCodeTextColor")
                        },
                        codeBackgroundColor = if (isOutgoing) {
                            colorDelegate.getColor("chatArea.outcomingMarkdownCodeBackgroundColor")
                        } else {
                            colorDelegate.getColor("chatArea.incomingMarkdownCodeBackgroundColor")
                        },
                        accentColor = if (isOutgoing) {
                            colorDelegate.getColor("chatArea.outcomingBlockQuoteColor")
                        } else {
                            colorDelegate.getColor("chatArea.incomingBlockQuoteColor")
                        }
                    )
                }
            }
        }

        when {
            // The slot is chosen by the same precedence as above, so a default theme lands in
            // defaultTheme whatever isOutgoing is.
            isDefault -> {
                defaultTheme = theme
            }
            isOutgoing -> {
                outgoingTheme = theme
            }
            else -> {
                incomingTheme = theme
            }
        }

        return theme
    }

    /**
     * getTheme is called twice during construction, and the second result is the one kept in
     * theme.
     */
    interface DefaultThemeProvider {
        fun getTheme(): HCTheme
    }

    interface Listener

    class VideoPreviewTheme

    companion object {
        /**
         * This two-argument companion version uses 5 dp corners and zero stroke, while the
         * one-argument member uses 4 dp. A one-argument call inside the class resolves to the
         * member.
         */
        fun createSolidDrawable(themeController: ThemeController, color: Int): Drawable {
            val radius = themeController.context.dpToPx(5)
            return DrawableBuilder()
                .rectangle()
                .strokeWidth(0)
                .cornerRadius(radius)
                .solidColor(color)
                .build()
        }

        /**
         * The stroke is 1.5 dp in the given color, the ripple is that color passed to adjustAlpha
         * with 0.5f, and the corners are 5 dp.
         */
        fun createOutlinedDrawable(themeController: ThemeController, color: Int): Drawable {
            val rippleColor = adjustAlpha(0.5f, color)
            val radius = themeController.context.dpToPx(5)
            val strokeWidth = themeController.context.dpToPx(1.5f)
            return DrawableBuilder()
                .rectangle()
                .strokeWidth(strokeWidth)
                .cornerRadius(radius)
                .strokeColor(color)
                .rippleColor(rippleColor)
                .ripple(true)
                .build()
        }

        // Falls back to a contrasting color when both colors are equally dark or light
        fun adjustForContrast(background: Int, color: Int): Int {
            // Example: a light background with a dark color differs in darkness, so background is
            // returned, not color; with two dark values the result is color.contrastingColor().
            return if (background.isDarkColor() == color.isDarkColor()) {
                color.contrastingColor()
            } else {
                background
            }
        }
    }
}
