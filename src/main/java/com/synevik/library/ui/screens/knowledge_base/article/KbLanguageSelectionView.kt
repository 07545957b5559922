package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.synevik.library.R
import com.synevik.library.ui.models.knowledge_base.KbConfigData

/**
 * Shown over an article that has no translation for the chosen language: names that language and
 * offers the article's languages as chips.
 */
class KbLanguageSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var chipTextColor: Int = 0xFF000000.toInt()
    val tvMessage = TextView(context)
    val labelView: TextView get() = tvMessage
    val languagesContainer = ChipGroup(context)

    init {
        orientation = VERTICAL
        addView(tvMessage)
        addView(languagesContainer)
    }

    fun setCurrentLanguage(language: KbConfigData.Language) {
        tvMessage.text = context.getString(R.string.hc_kb_article_not_translated, language.name)
    }
}
