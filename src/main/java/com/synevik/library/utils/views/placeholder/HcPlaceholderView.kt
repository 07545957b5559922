/*
 * Shows either a loading indicator or a message panel with a title, an optional message and an
 * icon. The init block inflates the placeholder layout, looks up each child and builds the binding
 * from them, and every later method works through that binding. showLoading, showEmpty,
 * showMessage and hide switch the visibility of the container and the indicator, and all but
 * showEmpty also update the public visible flag. Between attach and detach, a GlobalLayoutListener
 * reports a height that both containers are stretched to.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.databinding.LayoutDataPlaceholderBinding
import com.synevik.library.utils.GlobalLayoutListener
import com.synevik.library.utils.extensions.contrastColor
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import kotlin.jvm.JvmOverloads

internal class HcPlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeController.Listener {

    private val binding: LayoutDataPlaceholderBinding
    private val layoutListener = GlobalLayoutListener()

    /**
     * Set to true only by showLoading, which setPlaceholderVisible(true) also reaches; hide,
     * setLoadingVisible and showMessage reset it to false, and showEmpty leaves it as it was.
     */
    var visible: Boolean = false

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_data_placeholder, this, false)
        addView(view)

        // Each lookup throws at once, naming the missing resource, so a layout without one of
        // these IDs fails here rather than later on a null view.
        val container = view.findChild<LinearLayout>(R.id.placeholder_container)
        val icon = view.findChild<AppCompatImageView>(R.id.icon)
        val message = view.findChild<TextView>(R.id.message)
        val title = view.findChild<TextView>(R.id.title)
        val progressContainer = view.findChild<FrameLayout>(R.id.progress_container)
        val progress = view.findChild<AVLoadingIndicatorView>(R.id.progress)

        // The root is cast to FrameLayout, so the layout's top-level view must be one or this line
        // throws ClassCastException.
        binding = LayoutDataPlaceholderBinding(
            view as FrameLayout,
            container,
            icon,
            message,
            title,
            progressContainer,
            progress
        )

        progress.hide()
    }

    private inline fun <reified T : View> View.findChild(@IdRes id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
    }

    fun hide() {
        with(binding) {
            progress.hide()
            placeholderContainer.visibility = View.GONE
        }
        visible = false
    }

    /**
     * The progress color is the theme's progress color adjusted for contrast against the chat-area
     * background. SRC_IN tints the icon with that same color and keeps the icon's shape. Title and
     * message get a color that contrasts with the background.
     */
    fun applyTheme(themeController: ThemeController) {
        val colorDelegate = themeController.colorDelegate
        val background = colorDelegate.getColor("chatArea.backgroundColor")
        val progressColor = ThemeController.adjustForContrast(
            colorDelegate.getColor("chatArea.progressViewsColor"),
            background
        )
        setProgressColor(progressColor)

        binding.icon.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        setPlaceholderColor(contrastColor(background))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        with(layoutListener) {
            this.placeholderView = this@HcPlaceholderView
            // Stretches the placeholder and progress containers to the reported height
            this.listener = { heightPixels ->
                val containerParams = binding.placeholderContainer.layoutParams
                val progressParams = binding.progressContainer.layoutParams
                // Setting an unchanged height would request another layout pass, and so on at
                // every layout.
                if (containerParams.height != heightPixels || progressParams.height != heightPixels) {
                    containerParams.height = heightPixels
                    binding.placeholderContainer.layoutParams = containerParams

                    progressParams.height = heightPixels
                    binding.progressContainer.layoutParams = progressParams
                }
            }

            viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
    }

    /**
     * Unregisters through the stored placeholderView and then clears both fields, so the listener
     * holds no reference to this view or its callback after detach; the next attach sets them
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SyneVikLogger.log(
            "GlobalLayoutListener",
            "view is null: ${layoutListener.placeholderView == null}"
        )
        layoutListener.placeholderView?.run {
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener.listener = null
        layoutListener.placeholderView = null
    }

    fun setPlaceholderColor(@ColorInt value: Int) {
        binding.title.setTextColor(value)
        binding.message.setTextColor(value)
    }

    fun setProgressColor(@ColorInt value: Int) {
        binding.progress.setIndicatorColor(value)
    }

    /**
     * Either branch takes the indicator down. With true it plays hideAnimation and sets GONE,
     * unless hideBlocked is set or the indicator is already GONE. With false it calls hide()
     * directly.
     */
    fun setLoadingVisible(value: Boolean) {
        if (value) {
            if (!binding.progress.hideBlocked && binding.progress.visibility != GONE) {
                binding.progress.startAnimation(binding.progress.hideAnimation)
                binding.progress.visibility = GONE
            }
        } else {
            binding.progress.hide()
        }
        visible = false
    }

    /**
     * The message line is shown only for non-null, non-blank text: "  " is still assigned but
     * stays hidden. A null icon throws NullPointerException at the !! before the title is set.
     */
    fun showEmpty(title: CharSequence, message: String?, @DrawableRes icon: Int?) {
        binding.placeholderContainer.visibility = VISIBLE

        binding.message.apply {
            visibility = if (message?.isNotBlank() == true) VISIBLE
            else GONE
        }

        binding.progress.hide()
        binding.icon.apply {
            visibility = VISIBLE
            setImageResource(icon!!)
        }

        binding.title.text = title
        binding.message.text = message
    }

    /**
     * True enters the loading state. False goes through setLoadingVisible(true), so it only
     * removes the indicator and leaves the message container as it was.
     */
    fun setPlaceholderVisible(value: Boolean) {
        visible = value
        if (value) {
            showLoading()
        } else {
            setLoadingVisible(true)
        }
    }

    /**
     * The show animation starts only when it isn't blocked and the indicator isn't already
     * visible, so repeated calls don't restart it.
     */
    fun showLoading() {
        binding.placeholderContainer.visibility = GONE
        if (!binding.progress.showBlocked && binding.progress.visibility != VISIBLE) {
            binding.progress.startAnimation(binding.progress.showAnimation)
            binding.progress.visibility = VISIBLE
        }

        visible = true
    }

    /**
     * Shows a title-only notice: the message line, the icon and the indicator are all hidden.
     */
    fun showMessage(@StringRes res: Int) {
        val messageText = context.getString(res)
        with(binding) {
            placeholderContainer.visibility = VISIBLE
            message.visibility = GONE
            progress.hide()
            icon.visibility = GONE
            title.text = messageText
        }
        visible = false
    }
}
