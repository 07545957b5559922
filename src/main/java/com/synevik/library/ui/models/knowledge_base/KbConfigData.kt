package com.synevik.library.ui.models.knowledge_base

import java.util.Locale

/** The knowledge base's settings: its name, whether it has articles, and its languages. */
data class KbConfigData(
    val helpCenterCname: String?,
    val hasArticles: Boolean,
    val newArticleEmailText: String?,
    val languages: List<Language>,
) {
    val title: String? get() = newArticleEmailText

    val locales: List<String> get() = languages.map { it.langTag }

    /** One language of the knowledge base, by its tag (e.g. "en" or "pt-BR"). */
    data class Language(val langTag: String) {
        val locale: Locale get() = Locale.forLanguageTag(langTag)

        val value: String get() = langTag

        val code: String get() = langTag

        /** The language's own name, e.g. "English". */
        val name: String get() = locale.getDisplayLanguage(locale).replaceFirstChar { it.uppercase(locale) }
    }
}
