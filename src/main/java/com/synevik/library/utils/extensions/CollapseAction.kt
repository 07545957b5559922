/*
 * Provides a shared lambda that does nothing when invoked.
 */
package com.synevik.library.utils.extensions

internal val CollapseAction: () -> Unit = {}
