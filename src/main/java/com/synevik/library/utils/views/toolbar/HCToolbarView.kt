package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcToolbarBinding
import com.synevik.library.utils.extensions.contrastColor
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.setStatusBarColor
import com.synevik.library.utils.extensions.tintColor
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.toolbar.avatar_view.HCAgentsView
import top.defaults.drawabletoolbox.DrawableBuilder

class HCToolbarView : LinearLayout {

    /* view */
    val binding: LayoutHcToolbarBinding

    /* handler */
    private val mainHandler = Handler(Looper.getMainLooper())

    /* values */
    private var number = 0

    var typingPlaceholder: String? = null

    /* init */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        val root = LayoutInflater.from(this.context).inflate(R.layout.layout_hc_toolbar, this, false)
        addView(root)

        // children are looked up in order; the first missing one aborts binding
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val actionBack = requireChild<AppCompatImageButton>(R.id.actionBack)
        val actionBackContainer = requireChild<FrameLayout>(R.id.actionBackContainer)
        val actionClose = requireChild<AppCompatImageButton>(R.id.actionClose)
        val actionMore = requireChild<AppCompatImageButton>(R.id.actionMore)
        val agentsView = requireChild<HCAgentsView>(R.id.agentsView)
        val agentsContainer = requireChild<LinearLayout>(R.id.agentsContainer)
        val infoText = requireChild<AppCompatTextView>(R.id.infoText)
        requireChild<Space>(R.id.toolbarSpace)
        val centerContainer = requireChild<FrameLayout>(R.id.toolbarCenterContainer)
        val divider = requireChild<View>(R.id.divider)
        val title = requireChild<AppCompatTextView>(R.id.title)
        val unread = requireChild<AppCompatTextView>(R.id.unread)

        binding = LayoutHcToolbarBinding(
            actionBack,
            actionBackContainer,
            actionClose,
            actionMore,
            agentsView,
            agentsContainer,
            infoText,
            centerContainer,
            divider,
            title,
            unread
        )

        setMoreButtonEnabled(false)
    }

    /**
     * Public API
     */

    fun setCloseButtonListener(action: () -> Unit) {
        binding.actionClose.setOnClickListener { action() }
    }

    fun setCloseButtonVisible(visible: Boolean) {
        binding.actionClose.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setHomeButtonListener(action: () -> Unit) {
        binding.actionBack.setOnClickListener { action() }
    }

    fun setHomeButtonVisible(visible: Boolean) {
        binding.actionBackContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setMoreButtonEnabled(enable: Boolean) {
        binding.actionMore.isEnabled = enable
        binding.actionMore.alpha =  if (enable) 1f else 0.3f
    }

    fun setMoreButtonListener(action: () -> Unit) {
        binding.actionMore.setOnClickListener { action() }
    }

    fun setMoreButtonVisible(visible: Boolean) {
        binding.actionMore.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setNumber(number: Int) {
        this.number = number
        binding.unread.visibility = if (this.number <= NO_UNREAD) View.INVISIBLE else View.VISIBLE
        binding.unread.text = number.toString()
    }

    fun setOnAvatarClickListener(listener: ((id: Int) -> Unit)?) {
        binding.agentsView.setOnAvatarClickListener(listener)
    }

    fun setTeamOnline(isOnline: Boolean) {
        binding.agentsView.setTeamOnline(isOnline)
    }

    fun setUserOnline(userId: Int, isOnline: Boolean) {
        val agentsView = binding.agentsView
        // -1 when the user is not among the shown agents
        val position = agentsView.agents.indexOfFirst { it.id == userId }
        agentsView.onlinerView.setOnline(position, isOnline)
    }

    fun setTitle(title: String) {
        binding.agentsContainer.visibility = View.GONE
        binding.infoText.visibility = View.GONE

        binding.title.visibility = View.VISIBLE
        binding.title.text = title
    }

    fun setTypingStatus(status: SpannableString?) {
        binding.infoText.text = status ?: typingPlaceholder
    }

    /**
     * Helper functions
     */

    fun applyTheme(theme: HCTheme) {
        binding.agentsView.design = theme

        val onlineColor = if (theme.usesCustomMainColor()) theme.mainColor else theme.toolbarArea.backgroundColor
        val onlinerView = binding.agentsView.onlinerView
        onlinerView.outlineColor = onlineColor
        onlinerView.onlineColor = HcColorDelegate.onlineColor

        theme.toolbarArea.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (!isVisible) return@apply

            val isGenerated = theme.usesCustomMainColor() || theme.shouldPaintIconsAutomatically

            binding.actionBack.setImageResource(backButtonDrawableRes)
            binding.actionClose.setImageResource(closeButtonDrawableRes)

            val color = theme.mainColor

            if (isGenerated) {
                val tintColor = tintColor(color)
                binding.actionBack.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                binding.actionClose.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                binding.actionMore.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }

            val textColor = if (isGenerated) contrastColor(color) else agentsTextColor

            binding.infoText.setTextColor(textColor)
            binding.title.setTextColor(textColor)


            statusBarColor?.let { context?.setStatusBarColor(it) }

            val bg = DrawableBuilder()
                .rectangle()
                .solidColor(Color.WHITE)
                .cornerRadius(context.dpToPx(60))
                .build()

            binding.unread.background = bg

            backgroundColor?.let { background ->
                setBackgroundColor(background)
                binding.unread.setTextColor(background)
            }

            outlineColor?.let { binding.divider.setBackgroundColor(it) }
        }
    }

    companion object {
        const val NO_UNREAD = 0
    }

}
