/*
 * Resolves the chat view model through Koin each time it is invoked. It uses the store of the
 * owner returned by ownerProducer, so the instance's lifetime follows that owner rather than
 * necessarily the fragment.
 */
package com.synevik.library.ui.screens.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HcChatViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HcChatViewModel {

    override fun invoke(): HcChatViewModel {
        val holder = ownerProducer().viewModelStore
        // Custom extras take priority. When extrasProducer is absent or returns null, the
        // fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store owner is another
        // object.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = HcChatViewModel::class,
            viewModelStore = holder,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
