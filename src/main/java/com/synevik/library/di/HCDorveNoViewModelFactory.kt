/*
 * Builds the pre-chat form view model by resolving the Android context, the repository, the form
 * helper and the department-loading use case from the Koin scope it is given, then passing them to
 * the constructor by name. The object's call signature matches Koin's definition lambda, so it can
 * be used in place of one. Each call repeats the lookups and returns a new view model.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCDorveNoViewModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HCDorveNoViewModelFactory : (Scope, ParametersHolder) -> HCDorveNoViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HCDorveNoViewModel {
        // androidContext() throws if the Koin application was started without an Android context,
        // so no view model can be built before that setup.
        val context: Context = scope.androidContext()

        val repository = scope.get<Repository>()
        // HcChatViewModelFactory also resolves this helper. Whether both view models share one
        // instance depends on how DorveNoHelper is declared, not on this code.
        val dorveNoHelper = scope.get<DorveNoHelper>()

        val loadDepartmentsUseCase = scope.get<HcLoadDepartmentsUseCase>()

        return HCDorveNoViewModel(
            context = context,
            repository = repository,
            dorveNoHelper = dorveNoHelper,
            loadDepartmentsUseCase = loadDepartmentsUseCase
        )
    }
}
