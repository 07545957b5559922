package com.synevik.library.utils.extensions

/**
 * Fonts the library requests from the downloadable fonts provider, by their query name.
 */
internal enum class CustomFont(val fontName: String) {
    OPEN_SANS_BOLD("name=Open Sans&weight=700"),
}
