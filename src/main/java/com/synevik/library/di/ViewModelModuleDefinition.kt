/*
 * Registers the library's view model definitions in a Koin module. The object is itself a function
 * of Module, so it can be passed wherever a module-building lambda is expected; calling it runs
 * defineViewModels. That step first includes the useCases module and then adds one factory per
 * view model, so Koin builds a fresh instance on every request.
 */
package com.synevik.library.di

import com.synevik.library.core.SyneVikViewModel
import com.synevik.library.ui.screens.chat.HcChatViewModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCDorveNoViewModel
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.ui.screens.url.HcParseUrlViewModel

import org.koin.core.module.Module

internal object ViewModelModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        defineViewModels(module)
    }

    private fun defineViewModels(module: Module) = with(module) {
        // includes makes the useCases definitions load together with this module, so loading this
        // module alone also brings them in.
        includes(useCases)

        // Each factory's type is inferred from what its definition returns, so that view model
        // type is the key callers resolve by.
        factory(definition = SyneVikViewModelFactory)
        factory(definition = HcChatViewModelFactory)
        factory(definition = HcChatsListViewModelFactory)
        factory(definition = HCDorveNoViewModelFactory)
        factory(definition = SyneVikMainViewModelFactory)

        factory(definition = HcKbArticleViewModelFactory)
        factory(definition = HcKbCategoriesViewModelFactory)
        factory(definition = HcKbCategoryDetailsViewModelFactory)
        factory(definition = HcKbBaseArticleViewModelFactory)

        factory(definition = MediaPickerBottomSheetViewModelFactory)

        factory(definition = HcParseUrlViewModelFactory)

        factory(definition = HcKbAuthenticationViewModelFactory)
    }
}
