/*
 * Loads one knowledge-base category for its details screen and exposes it as two LiveData streams:
 * the display blocks built by CategoryDetailBlockMapper and a view state. getCategoryDetails runs
 * the fetch in viewModelScope and moves the state from Loading to Loaded, LoadedEmpty or Error.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.categories.CategoryDetailBlockMapper
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import kotlinx.coroutines.launch

class HcKbCategoryDetailsViewModel(context: Context, repository: Repository) :
    BaseViewModel(context, repository) {

    val viewState = MutableLiveData<HcKbCategoryDetailsViewState>()

    val categoryBlocks = MutableLiveData<List<CategoryDetailBlock>>()

    fun getCategoryDetails(id: Int) {
        viewModelScope.launch {
            try {
                viewState.value = HcKbCategoryDetailsViewState.Loading
                val category = repository.getKbCategory(id)
                val blocks = CategoryDetailBlockMapper.buildDetailBlocks(category)
                // Blocks are published before the final state, so an observer reacting to Loaded
                // already finds them. On failure the previous blocks stay as they were.
                categoryBlocks.value = blocks

                if (blocks.isEmpty()) {
                    viewState.value = HcKbCategoryDetailsViewState.LoadedEmpty
                } else {
                    viewState.value = HcKbCategoryDetailsViewState.Loaded
                }
            } catch (e: Exception) {
                viewState.value = HcKbCategoryDetailsViewState.Error(e)
            }
        }
    }
}
