/*
 * Holds the pre-chat form's items and its list of departments. The helper gets its items from the
 * memory repository the first time it is read while still empty. Departments load in a coroutine
 * only when loadDepartments is called, and the result lands in LiveData for the screen to observe.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.launch

/**
 * The pre-chat form's model: the form items the application set up, and its departments.
 */
internal class HCDorveNoViewModel(
    context: Context,
    repository: Repository,
    private val dorveNoHelper: DorveNoHelper,
    private val loadDepartmentsUseCase: HcLoadDepartmentsUseCase,
) : BaseViewModel(context, repository) {

    val departments = MutableLiveData<List<DepartmentItem>>()

    /** The form, filled from the application's pre-chat items on first use. */
    val dorveNo: DorveNoHelper
        get() = dorveNoHelper.apply {
            // Only an empty helper is filled, so items already present are kept and a second read
            // does not add them twice. Only the DorveNoItem entries among the visible items are
            // taken.
            if (items.isEmpty()) {
                items.addAll(repository.memoryRepository.getVisibleItems().filterIsInstance<DorveNoItem>())
            }
        }

    fun loadDepartments() {
        launch {
            try {
                departments.value = loadDepartmentsUseCase().filterIsInstance<DepartmentItem>()
            } catch (e: Exception) {
                SyneVikLogger.error("HCLog", "Can't load departments: " + e.message)
            }
        }
    }
}
