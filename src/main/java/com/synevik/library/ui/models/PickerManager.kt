package com.synevik.library.ui.models

/**
 * The authority of the file provider that shares downloaded files; null when the host app
 * declares none, and sharing then falls back to the file's own uri.
 */
object PickerManager {
    var providerAuthority: String? = null
}
