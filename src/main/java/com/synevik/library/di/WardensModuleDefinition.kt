package com.synevik.library.di

import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden

import org.koin.core.module.Module

internal object WardensModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        defineWardens(module)
    }

    /**
     * A new warden on every request. The caller must supply a Listener as an injection parameter;
     * the second argument comes from the graph.
     */
    private fun defineWardens(module: Module) = with(module) {
        // The listener is looked up by type among the injection parameters
        factory { parameters ->
            ChatsThresholdWarden(parameters.get<ChatsThresholdWarden.Listener>(), get())
        }
    }
}
