/*
 * Shows a location entry with a fixed location icon, a progress state and an optional remove
 * button. Click and long-click listeners set on this view go to the inflated root. The remove
 * button appears only once a remove action is supplied.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcLocationBinding
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.theme_controller.ThemeController

class HcLocationPartView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    var author = false
    var isPrivate = false

    val binding = LayoutHcLocationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.hcIconContainer.setImageResource(R.drawable.hc_ic_location)
        // Android's setOnClickListener marks the view clickable even for null, so the root takes
        // touches before any listener is set.
        binding.root.setOnClickListener(null)
    }

    /**
     * The inflated root covers this view, so listeners are moved there to receive its touches.
     */
    override fun setOnClickListener(l: View.OnClickListener?) = binding.root.setOnClickListener(l)

    override fun setOnLongClickListener(l: View.OnLongClickListener?) = binding.root.setOnLongClickListener(l)

    override fun setLoading(loading: Boolean) = binding.hcIconContainer.setLoading(loading)

    fun setLocation(location: MessageModel.Location) {
    }

    fun setOnRemoveListener(action: (View) -> Unit) = with(binding.removeButton) {
        // The remove button is shown only once an action exists, and the action receives this part
        // view rather than the button.
        isVisible = true
        setOnClickListener { action(this@HcLocationPartView) }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
