/*
 * Shows a story entry as a card with a set icon and title, inflated through LayoutHcKbItemBinding.
 * Click and long-click listeners set on this view are redirected to the inner hcKbItem, so the
 * card, not the outer layout, reacts to presses. HcMessageView colors the binding's logo, title
 * and background and records the story type via setStory.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcKbItemBinding
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.theme_controller.ThemeController

internal class HcStoryPartView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    companion object {
        const val DEFAULT_STATE = 0x0
    }

    var textListener: HcMessageView.Listener? = null
    var author: Boolean = false
    var isPrivate: Boolean = false
    /**
     * Set only through setStory and null until that is called.
     */
    var type: MessagePart.Story.Type? = null
        private set

    val binding: LayoutHcKbItemBinding

    init {
        binding = LayoutHcKbItemBinding.inflate(LayoutInflater.from(context), this)
        binding.hcKbLogo.apply {
            setImageResource(R.drawable.ic_chat_story_icon)
            setCancellable(false)
        }

        binding.hcKbArticleTitle.setText(R.string.hc_story_title)
        // Any later setOnClickListener call replaces this listener, because the override below
        // targets the same hcKbItem.
        binding.hcKbItem.setOnClickListener(ArticleClicks.ArticleClickListener(this, 26))
    }

    /**
     * The loading state is shown by the logo view.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.hcKbLogo.setLoading(isLoading)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.hcKbItem.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.hcKbItem.setOnLongClickListener(listener)
    }

    /**
     * Makes the remove button visible and routes its clicks to the given listener through
     * RemoveClickListener.
     */
    fun setOnRemoveListener(listener: ((View) -> Unit)) {
        binding.apply {
            hcKbRemove.apply {
                visibility = VISIBLE
                setOnClickListener(ActionHolder.RemoveClickListener(listener, this@HcStoryPartView, 23))
            }
        }
    }

    fun setStory(type: MessagePart.Story.Type) {
        this.type = type
    }
}
