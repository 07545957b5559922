package com.synevik.library.di

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DorveNoModuleDefinition : Function1<Module, Unit> {
    private val dorveNoHelperDefinition = { _: Scope, _: ParametersHolder ->
        DorveNoHelperFactory.provideDorveNoHelper()
    }

    override fun invoke(module: Module) {
        defineDorveNoModule(module)
    }

    @JvmStatic
    fun defineDorveNoModule(module: Module) {
        // A single, so one DorveNoHelper and its state are shared by everything resolved from the
        // same container.
        module.single<DorveNoHelper>(definition = dorveNoHelperDefinition)
    }

	/**
	 * The only place that constructs DorveNoHelper; DorveNoHelperFactory delegates here.
	 */
	@JvmStatic
    internal fun provideDorveNoHelper(): DorveNoHelper = DorveNoHelper()
}
