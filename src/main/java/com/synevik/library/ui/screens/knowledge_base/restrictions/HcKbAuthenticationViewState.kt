/*
 * Lists the three states the sign-in screen observes; Error carries its failure in a mutable,
 * nullable field.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

internal sealed class HcKbAuthenticationViewState {

    object Loading : HcKbAuthenticationViewState()

    object Authenticated : HcKbAuthenticationViewState()

    class Error : HcKbAuthenticationViewState() {

        var exception: Exception? = null
    }
}
