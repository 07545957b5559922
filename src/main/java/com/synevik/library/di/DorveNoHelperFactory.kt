package com.synevik.library.di

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper

/**
 * Delegates to DorveNoModuleDefinition, which holds the constructor call.
 */
internal object DorveNoHelperFactory {
	@JvmStatic
    fun provideDorveNoHelper(): DorveNoHelper {
        return DorveNoModuleDefinition.provideDorveNoHelper()
    }
}
