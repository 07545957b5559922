/*
 * Horizontal toolbar built in code: a back button, a weighted title, a row of menu icons and an
 * optional close button. Menu lists are stored per state in menuItems and drawn by showMenuItems,
 * which records currentState and rebuilds the row. menuIcons overrides an item's icon by id.
 * applyTheme takes colours from the theme and redraws the current state so existing icons get the
 * tint.
 */
package com.synevik.library.utils.views.kb_toolbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.R
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.getTextColor
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * The knowledge base and chats list toolbar: a home button, a title and a row of menu items. The
 * items are kept per state (for example 1 for the categories, 3 for an article); one state is
 * shown at a time.
 */
class HcToolbarSimple @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class TitleGravity { START, CENTER }

    /**
     * Keyed by state; a state with no entry shows an empty row.
     */
    val menuItems: MutableMap<Int, List<HcToolbarMenuItem>> = HashMap()
    /**
     * Keyed by item id, not by state; these drawables are shown untinted.
     */
    val menuIcons: MutableMap<Int, Drawable> = HashMap()
    var currentState: Int = 0
        private set

    private val homeButton = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)
    val menuContainer = LinearLayout(context)
    private val closeButton = AppCompatImageView(context)

    private var onHomeClick: (() -> Unit)? = null
    private var onMenuItemClick: ((Int) -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null
    /**
     * Null until applyTheme runs, so icons drawn before that stay untinted.
     */
    private var tintColor: Int? = null

    /**
     * The JVM name avoids a clash between this setter and setTitle(String).
     */
    @set:JvmName("assignTitle")
    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = context.dpToPx(56)
        val size = context.dpToPx(48)
        homeButton.id = R.id.actionBack
        homeButton.setImageResource(R.drawable.hc_ic_back)
        homeButton.scaleType = android.widget.ImageView.ScaleType.CENTER
        homeButton.setOnClickListener(ToolbarClickListener(this, 0))
        addView(homeButton, LayoutParams(size, size))
        titleView.id = R.id.title
        titleView.textSize = 18f
        titleView.maxLines = 1
        // Width 0 with weight 1 lets the title take all the space left after the fixed-size
        // buttons and the menu row.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(menuContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        closeButton.setImageResource(R.drawable.hc_ic_close)
        closeButton.scaleType = android.widget.ImageView.ScaleType.CENTER
        closeButton.visibility = View.GONE
        closeButton.setOnClickListener { onCloseClick?.invoke() }
        addView(closeButton, LayoutParams(size, size))
    }

    fun applyTheme(themeController: ThemeController) {
        val background = themeController.colorDelegate.getColor("toolbarArea.backgroundColor")
        setBackgroundColor(background)
        // The title and the icons use a text colour derived from the background colour.
        val textColor = getTextColor(background)
        tintColor = textColor
        titleView.setTextColor(textColor)
        homeButton.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        closeButton.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        // Rebuilding the current row is what applies the new tint to icons already shown.
        showMenuItems(currentState)
    }

    fun setTitleGravity(gravity: TitleGravity) {
        titleView.gravity = if (gravity == TitleGravity.CENTER) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setTitleNoAnim(title: String) {
        this.title = title
    }

    fun setHomeButtonVisible(visible: Boolean) {
        homeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHomeIcon(iconRes: Int) {
        homeButton.setImageResource(iconRes)
    }

    fun setOnHomeClick(action: () -> Unit) {
        onHomeClick = action
    }

    fun setHomeButtonListener(action: () -> Unit) = setOnHomeClick(action)

    fun setCloseButtonListener(action: () -> Unit) {
        onCloseClick = action
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnMenuItemClick(action: (Int) -> Unit) {
        onMenuItemClick = action
    }

    fun onNavigationClick() {
        onHomeClick?.invoke()
    }

    fun onActionClick() {
        // Passes currentState, whereas the item frames built in showMenuItems pass item.id.
        onMenuItemClick?.invoke(currentState)
    }

    /**
     * Stores the items of [state]; [show] also shows that state at once.
     */
    fun setMenuItems(state: Int, items: List<HcToolbarMenuItem>, show: Boolean) {
        menuItems[state] = items
        // With show false the row is left as it is, even when state is the one on screen, until
        // showMenuItems runs.
        if (show) showMenuItems(state)
    }

    /**
     * The toolbar follows the screen shown below it: each screen selects its state.
     */
    fun updateLastArticleId(state: Int) {
        showMenuItems(state)
    }

    fun showMenuItems(state: Int) {
        currentState = state
        // Every call discards the old item views and builds new ones.
        menuContainer.removeAllViews()
        for (item in menuItems[state].orEmpty()) {
            val frame = FrameLayout(context)
            val icon = AppCompatImageView(context)
            icon.id = R.id.icon
            val drawable = menuIcons[item.id]
            if (drawable != null) icon.setImageDrawable(drawable) else icon.setImageResource(item.iconRes)
            // Only resource icons are tinted; a menuIcons drawable keeps its own colours.
            tintColor?.let { if (drawable == null) icon.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            icon.scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
            // The icon is item.width dp wide by 24 dp tall, centred in a 48 dp slot. A width of 24
            // at density 2 gives 48 px.
            frame.addView(icon, FrameLayout.LayoutParams(context.dpToPx(item.width), context.dpToPx(24), Gravity.CENTER))
            frame.setOnClickListener { onMenuItemClick?.invoke(item.id) }
            menuContainer.addView(frame, LayoutParams(context.dpToPx(48), LayoutParams.MATCH_PARENT))
        }
    }
}
