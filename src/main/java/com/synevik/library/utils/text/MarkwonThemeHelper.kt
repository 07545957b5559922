package com.synevik.library.utils.text

/**
 * The colours and sizes SCharSequence gives Markwon's theme for one message.
 */
class MarkwonThemeHelper(builder: Builder) {
    val linkColor: Int = builder.linkColor
    val codeTextColor: Int = builder.codeTextColor
    val codeBackgroundColor: Int = builder.codeBackgroundColor
    val listItemColor: Int = builder.accentColor
    val bulletListItemStrokeWidth: Int = builder.bulletListItemStrokeWidth
    val blockQuoteWidth: Int = builder.blockQuoteWidth

    class Builder {
        /** 0 leaves Markwon's own colour. */
        var linkColor: Int = 0
        var codeTextColor: Int = 0
        var codeBackgroundColor: Int = 0
        var accentColor: Int = 0
        var bulletListItemStrokeWidth: Int = 0
        var blockQuoteWidth: Int = 0
    }
}
