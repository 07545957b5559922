/*
 * Lets a language-choice callback be used as a plain function, passing the chosen language's value
 * to the article view's listener if one is set.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.ui.models.knowledge_base.KbConfigData

private class LanguageSelectedHandler(
    private val view: HcArticleView
) : (KbConfigData.Language) -> Unit {

    override fun invoke(language: KbConfigData.Language) {
        notifyLanguageSelected(language)
    }

    fun notifyLanguageSelected(language: KbConfigData.Language) {
        view.listener?.onLanguageSelected(language.value)
    }
}
