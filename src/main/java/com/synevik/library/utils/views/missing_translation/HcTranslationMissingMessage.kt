/*
 * Shows a notice that content has no translation for a chosen language, using an inflated layout
 * with an icon, a message line and a chip group; setCurrentLanguage puts the language's name into
 * the message.
 */
package com.synevik.library.utils.views.missing_translation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.synevik.library.R
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import kotlin.jvm.JvmOverloads

internal class HcTranslationMissingMessage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ThemeController.Listener {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflation
     * must stay above the findViewById properties below; placed after them, those lookups would
     * run before the layout exists.
     */
    init {
        inflate(context, R.layout.view_translation_missing_message, this)
    }

    private var textColor = HcColorDelegate.C_222222

    private val imageView: ImageView = findViewById(R.id.iconImgView)
    private val messageView: TextView = findViewById(R.id.titleTxtView)
    private val chipGroup: ChipGroup = findViewById(R.id.languagesChipGroup)

    fun setCurrentLanguage(language: KbConfigData.Language) {
        messageView.text = context.getString(R.string.hc_base_no_translation_on_language, language.name)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
