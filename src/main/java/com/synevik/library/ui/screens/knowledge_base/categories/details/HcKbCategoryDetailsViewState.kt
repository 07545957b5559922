/*
 * The category details screen's states: loading, loaded with content, loaded but empty, or an
 * error that carries its exception. Loaded states carry no data.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import com.synevik.library.base.view_state.BaseViewState

sealed class HcKbCategoryDetailsViewState : BaseViewState {
    object Loading : HcKbCategoryDetailsViewState()

    object Loaded : HcKbCategoryDetailsViewState()

    /** The category holds no sections or articles. */
    object LoadedEmpty : HcKbCategoryDetailsViewState()

    class Error(val error: Exception) : HcKbCategoryDetailsViewState()
}
