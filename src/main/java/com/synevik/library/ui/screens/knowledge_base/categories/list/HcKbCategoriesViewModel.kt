/*
 * Loads knowledge-base categories and search results from the repository inside viewModelScope and
 * exposes them as LiveData for the screen to observe. Both operations write to the same state
 * LiveData, moving it through Loading to Loaded or Error. A search and a category load running
 * together can therefore overwrite each other's state.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import kotlinx.coroutines.launch

internal class HcKbCategoriesViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {
    val state = MutableLiveData<HcKbCategoriesViewState>()
    val categories = MutableLiveData<List<KbCategory>>()
    val searchResults = MutableLiveData<List<KbSearchItem>>()

    fun loadCategories() {
        viewModelScope.launch {
            try {
                state.value = HcKbCategoriesViewState.Loading

                categories.value = repository.getKbCategories()

                state.value = HcKbCategoriesViewState.Loaded
            } catch (e: Exception) {
                state.value = HcKbCategoriesViewState.Error(e)
            }
        }
    }

    fun search(query: String) {
        viewModelScope.launch {
            try {
                state.value = HcKbCategoriesViewState.Loading

                // postValue delivers its value later on the main thread, while state.value is set
                // at once. Observers can therefore see Loaded before searchResults holds the new
                // list.
                searchResults.postValue(
                    repository.searchKb(query)
                )

                state.value = HcKbCategoriesViewState.Loaded
            } catch (e: Exception) {
                // On failure the earlier results are replaced with an empty list, and then the
                // Error state carries the exception.
                searchResults.postValue(emptyList())

                state.value = HcKbCategoriesViewState.Error(e)
            }
        }
    }
}
