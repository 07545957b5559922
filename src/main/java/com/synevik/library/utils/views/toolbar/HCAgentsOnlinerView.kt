package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.profileinstaller.UiActionRunnable
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView

/**
 * Holds one online indicator (HCOnlineView) per agent position over the toolbar's avatars; the
 * indicators are made and placed by androidx.profileinstaller.UiActionRunnable, which reads the
 * container, its context, the indicator colours and the indicators by position from the fields below.
 */
class HCAgentsOnlinerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val container: FrameLayout = this
    @JvmField val viewContext: Context = context
    @JvmField var indicatorOnlineColor: Int = Color.parseColor("#5ad782")
    @JvmField var indicatorBorderColor: Int = Color.WHITE
    @JvmField var indicatorOutlineColor: Int = Color.WHITE
    @JvmField val indicators: HashMap<Int, HCOnlineView> = HashMap()

    var onlineColor: Int
        get() = indicatorOnlineColor
        set(value) { indicatorOnlineColor = value }
    var outlineColor: Int
        get() = indicatorOutlineColor
        set(value) { indicatorOutlineColor = value }

    /** Adds the indicator of [position] beside [avatarView] (none: default place) once it is laid out. */
    fun addOnliner(position: Int, avatarView: View?) {
        post(UiActionRunnable(position, KIND_ONLINER, this, avatarView))
    }

    /** Shows or hides the indicator of [position]; runs after the indicators posted before it. */
    fun setOnline(position: Int, isOnline: Boolean) {
        post { indicators[position]?.let { if (isOnline) it.show() else it.hide() } }
    }

    fun clear() {
        removeAllViews()
        indicators.clear()
    }

    companion object {
        /** UiActionRunnable's kind for an online indicator (any kind outside 0-8). */
        private const val KIND_ONLINER = 9
    }
}
