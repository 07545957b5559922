/*
 * Runs the knowledge-base sign-in in a coroutine and publishes its progress through viewState:
 * first Loading, then either Authenticated or Error.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository

import kotlinx.coroutines.launch

internal class HcKbAuthenticationViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    val viewState = MutableLiveData<HcKbAuthenticationViewState>()

    fun signIn(password: String) {
        launch {
            try {
                viewState.value = HcKbAuthenticationViewState.Loading
                // If this call throws, Authenticated is never set, and the catch block replaces
                // Loading with Error.
                repository.signInKb(password)
                viewState.value = HcKbAuthenticationViewState.Authenticated
            } catch (exception: Exception) {
                // Every exception is wrapped the same way; the fragment tells restriction failures
                // apart by the exception's type.
                viewState.value = HcKbAuthenticationViewState.Error().apply {
                    this.exception = exception
                }
            }
        }
    }
}
