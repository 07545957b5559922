package com.synevik.library.utils.text.spans

import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

// The styles a customer's message text can carry; MessagePartsToContentMapper turns each into
// markdown, HTML and content blocks.

class CustomBoldSpan : StyleSpan(Typeface.BOLD)

class CustomItalicSpan : StyleSpan(Typeface.ITALIC)

class CustomBoldItalicSpan : StyleSpan(Typeface.BOLD_ITALIC)

class CustomUnderlineSpan : UnderlineSpan()

class CustomStrikethroughSpan : StrikethroughSpan()

class CustomCodeSpan : TypefaceSpan("monospace")

class CustomUrlSpan(url: String) : URLSpan(url)
