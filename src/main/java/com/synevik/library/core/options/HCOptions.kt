package com.synevik.library.core.options

import com.synevik.library.core.options.theme.HCTheme

/**
 * Options the app passes at initialisation or when opening the chat. Stored with Gson.
 */
class HCOptions private constructor() {
    var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    /** A theme in the older form; when set it replaces [theme] once mapped. */
    var themeLegacy: HCTheme? = null

    /** Mime types the file picker offers; null offers every type. */
    var fileMimeTypes: Array<String>? = null

    private var articlesLocalizedPreview: Boolean = false

    fun isArticlesLocalizedPreviewEnabled(): Boolean = articlesLocalizedPreview

    class Builder {
        private val options = HCOptions()

        fun setTheme(theme: HCTheme) = apply { options.theme = theme }

        fun build(): HCOptions = options
    }

    companion object {
        @JvmStatic
        fun getDefault(): HCOptions = Builder().build()
    }
}
