/*
 * Base activity that injects a ThemeController from Koin, applies the library theme in onCreate,
 * then calls initViews for subclasses to build their views.
 */
package com.synevik.library.ui.screens.base

import com.synevik.library.core.options.theme.HCTheme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.synevik.library.R
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class HCBaseActivity : AppCompatActivity(),
    KoinComponent {

    /**
     * Resolved lazily on first access, through the container that getKoin returns.
     */
    val themeController: ThemeController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before initViews so that views built there pick up this theme.
        setTheme(R.style.HCTheme)
        initViews()
    }

    open fun initViews() {}

    /**
     * Makes inject() resolve from the container koinInstance returns.
     */
    override fun getKoin(): Koin = koinInstance()
}
