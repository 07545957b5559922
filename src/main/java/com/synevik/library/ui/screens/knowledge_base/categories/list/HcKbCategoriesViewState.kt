package com.synevik.library.ui.screens.knowledge_base.categories.list

import com.synevik.library.base.view_state.BaseViewState

internal sealed class HcKbCategoriesViewState : BaseViewState {
    object Loading : HcKbCategoriesViewState()

    /** The categories or search results themselves come through their own LiveData. */
    object Loaded : HcKbCategoriesViewState()

    class Error(val exception: Exception) : HcKbCategoriesViewState()
}
