/*
 * Fetches the knowledge-base config on each loadConfig call, caches it in config and reports
 * progress through state. Loaded carries no data, so observers read config once it is reported
 * loaded.
 */
package com.synevik.library.ui.screens.knowledge_base.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import kotlinx.coroutines.launch

internal class HcKbBaseArticleViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    var config: KbConfigData? = null

    val state: MutableLiveData<HcKbConfigViewState> =
        MutableLiveData()

    /**
     * Read once from settings when the view model is built.
     */
    var locale: String = repository.settingsRepository.kbLocale

    fun loadConfig() {
        launch {
            try {
                // postValue works from any thread, but values posted in quick succession can
                // merge, so observers may see only the last one.
                state.postValue(HcKbConfigViewState.Loading)

                val data = repository.getKnowledgeBaseConfig()

                config = data

                state.postValue(HcKbConfigViewState.Loaded())
            } catch (e: Exception) {
                e.printStackTrace()

                state.postValue(
                    HcKbConfigViewState.Error(e)
                )
            }
        }
    }
}
