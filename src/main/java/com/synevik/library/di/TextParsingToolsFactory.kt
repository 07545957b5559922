/*
 * Koin definition lambda that creates TextParsingTools from the Android context, ThemeController
 * and a fixed message origin.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * MessageModel.From.CUSTOMER is hard-coded rather than read from the ignored parameters, so every
 * instance made here receives that value.
 */
internal val textParsingToolsFactory =
    { scope: Scope, _: ParametersHolder ->
        TextParsingTools(
            scope.androidContext(),
            scope.get<ThemeController>(),
            MessageModel.From.CUSTOMER
        )
    }
