package com.synevik.library.core.options.theme

import com.synevik.library.utils.theme_controller.HcColorDelegate

/**
 * The library's look. A theme built from a main colour (usesCustomMainColor) derives the bubble,
 * link and button colours from it; otherwise every area keeps its own colours.
 */
class HCTheme private constructor(
    var mainColor: Int,
    private var customMainColor: Boolean,
) {
    var chatArea: HCChatAreaTheme = HCChatAreaTheme()
    var toolbarArea: HCToolbarAreaTheme = HCToolbarAreaTheme()
    var messageArea: HCMessageAreaTheme = HCMessageAreaTheme()
    var systemAlerts: HCSystemAlertsTheme = HCSystemAlertsTheme()
    var notifications: HCNotificationsTheme = HCNotificationsTheme()
    var dorveNoTheme: HCDorveNoTheme = HCDorveNoTheme()
    var shouldPaintIconsAutomatically: Boolean = false

    fun usesCustomMainColor(): Boolean = customMainColor

    /**
     * Brings the areas in line with the theme's own flags after Gson has filled the fields, which
     * skips constructors and leaves missing areas null.
     */
    fun invalidate() {
        @Suppress("SENSELESS_COMPARISON")
        if (chatArea == null) chatArea = HCChatAreaTheme()
        @Suppress("SENSELESS_COMPARISON")
        if (toolbarArea == null) toolbarArea = HCToolbarAreaTheme()
        @Suppress("SENSELESS_COMPARISON")
        if (messageArea == null) messageArea = HCMessageAreaTheme()
        @Suppress("SENSELESS_COMPARISON")
        if (systemAlerts == null) systemAlerts = HCSystemAlertsTheme()
        @Suppress("SENSELESS_COMPARISON")
        if (notifications == null) notifications = HCNotificationsTheme()
        @Suppress("SENSELESS_COMPARISON")
        if (dorveNoTheme == null) dorveNoTheme = HCDorveNoTheme()
        chatArea.usesCustomMainColor = customMainColor
    }

    enum class Type { DEFAULT }

    /** Colours of a knowledge-base card. */
    class CardTitleDescriptionTheme(
        val titleColor: Int,
        val descriptionColor: Int,
        val titleAccentColor: Int,
        val backgroundColor: Int,
    )

    class Builder(mainColor: Int, usesCustomMainColor: Boolean) {
        private val theme = HCTheme(mainColor, usesCustomMainColor)

        constructor() : this(Type.DEFAULT)

        constructor(type: Type) : this(HcColorDelegate.DEFAULT_MAIN_COLOR, false)

        fun setChatAreaTheme(chatArea: HCChatAreaTheme) = apply { theme.chatArea = chatArea }
        fun setToolbarAreaTheme(toolbarArea: HCToolbarAreaTheme) = apply { theme.toolbarArea = toolbarArea }

        fun build(): HCTheme = theme.also { it.invalidate() }
    }
}
