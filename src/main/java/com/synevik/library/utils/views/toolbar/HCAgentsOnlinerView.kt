package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView

/**
 * Holds one online indicator (HCOnlineView) per agent position over the toolbar's avatars; the
 * indicators are made and placed by androidx.profileinstaller.a_2 (a: this container, b: its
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
}
