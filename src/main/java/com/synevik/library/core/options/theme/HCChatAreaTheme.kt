/*
 * Holds the messages area's colours as plain mutable Int fields, each starting from a constant in
 * HcColorDelegate, plus an optional avatar setting and the main-colour flag. The nested Builder
 * fills a single instance and hands that same instance back. HCTheme keeps one of these as its
 * chatArea, and its invalidate rewrites the flag from the theme's own setting, so a value assigned
 * here before HCTheme.Builder.build is overwritten.
 */
package com.synevik.library.core.options.theme

import com.synevik.library.utils.theme_controller.HcColorDelegate

/**
 * Colours of the messages area. A colour the app does not set keeps its default.
 */
class HCChatAreaTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    var additionalMessagesBackgroundColor: Int = HcColorDelegate.LIGHT_GREY
    var systemMessageColor: Int = HcColorDelegate.DARK_GREY
    var timeTextColor: Int = HcColorDelegate.DARK_GREY
    var authorNameColor: Int = HcColorDelegate.DARK_GREY
    var progressViewsColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var attachmentIconsColor: Int = HcColorDelegate.DARK_GREY

    /**
     * Incoming bubble colours. The file icon starts from the same constant as the file text, so
     * the two match until one of them is changed.
     */
    var incomingBubbleColor: Int = HcColorDelegate.DEFAULT_BUBBLE_COLOR
    var incomingBubbleTextColor: Int = HcColorDelegate.C_222222
    var incomingBubbleLinkColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var incomingMarkdownCodeTextColor: Int = HcColorDelegate.DEFAULT_MARKDOWN_CODE_TEXT_COLOR
    var incomingMarkdownCodeBackgroundColor: Int = HcColorDelegate.DEFAULT_MARKDOWN_CODE_BACKGROUND_COLOR
    var incomingBlockQuoteColor: Int = HcColorDelegate.DEFAULT_BLOCK_QUOTE_COLOR
    var incomingFileTextColor: Int = HcColorDelegate.DEFAULT_FILE_TEXT_COLOR
    var incomingFileBackgroundColor: Int = HcColorDelegate.DEFAULT_FILE_BACKGROUND_COLOR
    var incomingFileIconColor: Int = HcColorDelegate.DEFAULT_FILE_TEXT_COLOR

    /**
     * Outgoing bubble colours, named outcoming as the fields stand. The bubble and file background
     * start from the main-colour constant, and the text, links and icons drawn on them start from
     * WHITE.
     */
    var outcomingBubbleColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var outcomingBubbleTextColor: Int = HcColorDelegate.WHITE
    var outcomingBubbleLinkColor: Int = HcColorDelegate.WHITE
    var outcomingMarkdownCodeTextColor: Int = HcColorDelegate.WHITE
    var outcomingMarkdownCodeBackgroundColor: Int = HcColorDelegate.DEFAULT_MARKDOWN_CODE_BACKGROUND_COLOR
    var outcomingBlockQuoteColor: Int = HcColorDelegate.WHITE
    var outcomingFileTextColor: Int = HcColorDelegate.WHITE
    var outcomingFileBackgroundColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var outcomingFileIconColor: Int = HcColorDelegate.WHITE

    /**
     * Stays null until the app assigns an AvatarTheme, because no builder method sets it.
     */
    var avatarTheme: AvatarTheme? = null

    /** Set by [HCTheme] when the theme derives its colours from one main colour. */
    var usesCustomMainColor: Boolean = false

    class AvatarTheme(
        val isCustomerAvatarVisible: Boolean = false,
        val avatarPlaceholderBackgroundColor: Int? = null,
    )

    /**
     * Only seven colours have setters. The rest are reached by assigning fields on the built
     * object. Each setter writes straight into the one instance that build returns, so calling a
     * setter after build still changes that theme, and two build calls give the same object.
     */
    class Builder {
        private val theme = HCChatAreaTheme()

        fun setBackgroundColor(color: Int) = apply { theme.backgroundColor = color }
        fun setSystemMessageColor(color: Int) = apply { theme.systemMessageColor = color }
        fun setTimeTextColor(color: Int) = apply { theme.timeTextColor = color }
        fun setIncomingBubbleColor(color: Int) = apply { theme.incomingBubbleColor = color }
        fun setIncomingBubbleTextColor(color: Int) = apply { theme.incomingBubbleTextColor = color }
        fun setOutcomingBubbleColor(color: Int) = apply { theme.outcomingBubbleColor = color }
        fun setOutcomingBubbleTextColor(color: Int) = apply { theme.outcomingBubbleTextColor = color }

        fun build(): HCChatAreaTheme = theme
    }
}
