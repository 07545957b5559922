/*
 * Config loading states for observers: errors carry the caught exception, and each Loaded is a
 * fresh instance because it is a class.
 */
package com.synevik.library.ui.screens.knowledge_base.base

import com.synevik.library.base.view_state.BaseViewState

internal sealed class HcKbConfigViewState :
    BaseViewState {
    object Loading : HcKbConfigViewState()

    class Loaded : HcKbConfigViewState()

    class Error(
        val exception: Exception
    ) : HcKbConfigViewState()

    object LocaleChanged : HcKbConfigViewState()
}
