/*
 * Wraps a single options save so the given HCOptions reach the view model's saveOptionsAsync.
 */
package com.synevik.library.core

import com.synevik.library.core.options.HCOptions

internal class SaveOptionsTask(
    private val model: SyneVikViewModel,
    private val options: HCOptions
) {
    suspend fun run() {
        model.saveOptionsAsync(options)
    }
}
