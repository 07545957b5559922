/*
 * Shows the waiting-message form. onCreateView inflates the welcome form binding, setUpObservers
 * applies the current theme to its waiting view, and onDestroyView drops the binding. The listener
 * is taken only from a host activity that implements Listener.
 */
package com.synevik.library.ui.screens.chat.additional_views.welcome_form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHcWelcomeFormBinding

internal class HCWaitingMessageFormFragment : BaseFragment(){

    companion object

    private var binding: FragmentHcWelcomeFormBinding? = null

    private var listener: Listener? = null

    interface Listener {


    }

    override fun setUpViews() {

    }

    override fun setUpObservers() {
        // The !! means this must run between onCreateView and onDestroyView, or it throws.
        binding!!.viewWelcomeFormWaitingView.setTheme(themeController.theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHcWelcomeFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed.
        binding = null
    }

}
