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
 * indicators are made and placed by androidx.profileinstaller.UiActionRunnable (a: this container, b: its
 * context, c/d/e: the online, border and outline colours, f: the indicators by position).
 */
class HCAgentsOnlinerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val a: FrameLayout = this
    @JvmField val b: Context = context
    @JvmField var c: Int = Color.parseColor("#5ad782")
    @JvmField var d: Int = Color.WHITE
    @JvmField var e: Int = Color.WHITE
    @JvmField val f: HashMap<Int, HCOnlineView> = HashMap()

    var onlineColor: Int
        get() = c
        set(value) { c = value }
    var outlineColor: Int
        get() = e
        set(value) { e = value }

    /** Adds the indicator of [position] beside [avatarView] (none: default place) once it is laid out. */
    fun addOnliner(position: Int, avatarView: View?) {
        post(UiActionRunnable(position, KIND_ONLINER, this, avatarView))
    }

    /** Shows or hides the indicator of [position]; runs after the indicators posted before it. */
    fun setOnline(position: Int, isOnline: Boolean) {
        post { f[position]?.let { if (isOnline) it.show() else it.hide() } }
    }

    fun clear() {
        removeAllViews()
        f.clear()
    }

    companion object {
        /** UiActionRunnable's kind for an online indicator (any kind outside 0-8). */
        private const val KIND_ONLINER = 9
    }
}
