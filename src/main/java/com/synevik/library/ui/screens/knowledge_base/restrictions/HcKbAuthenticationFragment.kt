/*
 * Shows either a knowledge-base password form or a lock placeholder, depending on the type
 * argument, and tells a Listener when sign-in succeeds. A tap on the sign-in button goes to
 * SignInClickListener, which passes the typed password to the view model. The view model's
 * viewState LiveData then drives setUpObservers: loading hides the form, success calls the
 * listener, and errors show either the lock placeholder or the form with a message. The binding
 * exists only between onCreateView and onDestroyView, and the listener only between onAttach and
 * onDetach. Every view method uses binding!!, so it must run while the view exists.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible

import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHcKbAuthenticationBinding
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.contrastColor
import com.synevik.library.utils.extensions.dpToPx

import io.noties.markwon.core.spans.CustomTypefaceSpan

import org.koin.androidx.viewmodel.ext.android.viewModel

import top.defaults.drawabletoolbox.DrawableBuilder

internal class HcKbAuthenticationFragment : BaseFragment() {

    val viewModel by viewModel<HcKbAuthenticationViewModel>()

    /**
     * Public so that SignInClickListener can read the password field; it is null outside the view
     * lifecycle.
     */
    var binding: FragmentHcKbAuthenticationBinding? = null

    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHcKbAuthenticationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to avoid holding
        // destroyed views.
        binding = null
    }

    override fun setUpViews() {

        // With no arguments at all, the type falls back to restriction. A Bundle without the key
        // returns 0 from getInt, which is TYPE_AUTHENTICATION.
        val type = arguments?.getInt(ARG_TYPE) ?: TYPE_RESTRICTION

        with(binding!!) {
            // The form is visible only for the authentication type; the restriction type shows
            // only the lock placeholder.
            contentLayout.isVisible = type == TYPE_AUTHENTICATION
            if (type == TYPE_RESTRICTION) {
                showPlaceholder(getString(R.string.hc_auth_restriction_title), null)
            }

            // The click listener is attached in both modes, even when the form is hidden.
            signInButton.setOnClickListener(SignInClickListener(this@HcKbAuthenticationFragment))
        }
    }

    override fun prepareView() {
        with(binding!!) {
            val chatBackgroundColor = themeController.colorDelegate.getColor("chatArea.backgroundColor")
            contentLayout.setBackgroundColor(chatBackgroundColor)

            // SRC_IN replaces the icon's colors with the themed color while keeping the icon's
            // alpha shape.
            val tintFilter =
                PorterDuffColorFilter(
                    themeController.themeColor(chatBackgroundColor),
                    PorterDuff.Mode.SRC_IN
                )
            val contrastColor = chatBackgroundColor.contrastColor()
            icon.colorFilter = tintFilter
            title.setTextColor(contrastColor)

            with(signInButton) {
                val backgroundColor = themeController.colorDelegate.getColor("chatArea.fabDownBackgroundColor")
                val textColor = backgroundColor.contrastColor()

                // A 24dp corner radius gives a rounded button. The ripple uses the same contrast
                // color as the text, so it stays visible on the fill.
                background = DrawableBuilder()
                    .rectangle()
                    .cornerRadius(requireContext().dpToPx(24))
                    .solidColor(backgroundColor)
                    .rippleColor(textColor)
                    .build()

                setTextColor(textColor)
            }

            // The password field takes its colors and background from a separate theme section,
            // not from the chat area colors.
            with(themeController.theme.dorveNoTheme) {
                passwordInput.setTextColor(inputFieldTextColor)
                passwordInput.setBackgroundResource(inputFieldBackgroundDrawableRes)
                passwordInput.setHintTextColor(inputFieldTextHintColor)
            }

            placeholder.applyTheme(themeController)
        }
    }

    override fun setUpObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState !is HcKbAuthenticationViewState.Loading) {
                // Every state except Loading clears the placeholder first, so each branch below
                // starts from a hidden placeholder.
                binding!!.placeholder.hide()
            }

            when (viewState) {
                is HcKbAuthenticationViewState.Loading -> {
                    binding!!.placeholder.showLoading()
                    binding!!.contentLayout.isVisible = false
                }
                is HcKbAuthenticationViewState.Authenticated -> {
                    // Success changes no views here, and if no listener is attached, nothing
                    // visible happens.
                    listener?.onAuthenticated()
                }
                is HcKbAuthenticationViewState.Error -> {
                    // A restriction error hides the form and shows the lock placeholder. Other
                    // errors show the form again with a generic message.
                    if (viewState.exception is AccessRestrictionException) {
                        binding!!.contentLayout.isVisible = false
                        // Here the invalid-password text becomes the styled title and the
                        // restriction title becomes the plain description.
                        showPlaceholder(
                            getString(R.string.hc_invalid_password_error_text),
                            getString(R.string.hc_auth_restriction_title)
                        )
                    } else {
                        binding!!.contentLayout.isVisible = true
                        binding!!.placeholder.showMessage(R.string.hc_error_placeholder_description)
                    }
                }
                else -> Unit
            }
        }
    }

    fun showPlaceholder(title: String, description: String?) {
        // If the font cannot be loaded as a non-null typeface, the !! throws.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.hc_kb_auth_font)!!
        val textSize = resources.getDimensionPixelSize(R.dimen.hc_kb_auth_text_size)
        // Only the title gets the custom font and an absolute pixel size; the description is
        // passed through unstyled.
        val message = buildSpannedString {
            inSpans(CustomTypefaceSpan(typeface), AbsoluteSizeSpan(textSize)) {
                append(title)
            }
        }
        binding!!.placeholder.showEmpty(
            message,
            description,
            R.drawable.hc_ic_lock_closed
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // The parent fragment is checked after the context, so when both implement Listener, the
        // parent fragment wins.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a later state change cannot call back into a host the fragment has left.
        listener = null
    }

    companion object {

        private const val ARG_TYPE = "type"
        private const val TYPE_AUTHENTICATION = 0
        private const val TYPE_RESTRICTION = 1
    }

    interface Listener {

        fun onAuthenticated()
    }
}
