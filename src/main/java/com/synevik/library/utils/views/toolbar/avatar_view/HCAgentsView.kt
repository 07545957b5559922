package com.synevik.library.utils.views.toolbar.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.setAvatar
import com.tornelin.widget.AvatarView

/**
 * The avatars of the chat's agents in the toolbar (up to three), each with a dot when the agent
 * is online; with no agents the team's online state is shown on the first dot.
 */
class HCAgentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Draws the online dots over the avatars, one per position. */
    inner class Onliner(context: Context) : View(context) {
        var outlineColor: Int = 0xFFFFFFFF.toInt()
        var onlineColor: Int = 0xFF5AD782.toInt()
        private val online = HashMap<Int, Boolean>()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun setOnline(position: Int, isOnline: Boolean) {
            if (position < 0) return
            online[position] = isOnline
            invalidate()
        }

        fun isOnline(position: Int) = online[position] == true

        override fun onDraw(canvas: Canvas) {
            val size = context.dpToPx(AVATAR_SIZE)
            val radius = context.dpToPx(4).toFloat()
            for ((position, isOnline) in online) {
                if (!isOnline) continue
                val cx = position * (size - context.dpToPx(OVERLAP)) + size - radius
                val cy = size - radius
                paint.color = outlineColor
                canvas.drawCircle(cx, cy.toFloat(), radius + 2, paint)
                paint.color = onlineColor
                canvas.drawCircle(cx, cy.toFloat(), radius, paint)
            }
        }
    }

    var agents: List<HcUserModel> = emptyList()
        private set
    var design: HCTheme? = null
    val onlinerView = Onliner(context)

    private val avatarsContainer = LinearLayout(context)
    private var onAvatarClick: ((Int) -> Unit)? = null

    init {
        addView(avatarsContainer)
        addView(onlinerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAgents(agents: List<HcUserModel>) {
        this.agents = agents
        avatarsContainer.removeAllViews()
        val size = context.dpToPx(AVATAR_SIZE)
        agents.take(3).forEachIndexed { index, agent ->
            val avatar = AvatarView(context)
            avatar.setAvatar(agent.avatarUrl, agent.initials, agent.backgroundColor, agent.avatarDrawable)
            avatar.setOnClickListener { onAvatarClick?.invoke(agent.id) }
            val params = LinearLayout.LayoutParams(size, size)
            if (index > 0) params.marginStart = -context.dpToPx(OVERLAP)
            avatarsContainer.addView(avatar, params)
            onlinerView.setOnline(index, agent.isAvailable)
        }
    }

    fun setOnAvatarClickListener(listener: ((Int) -> Unit)?) {
        onAvatarClick = listener
    }

    fun setTeamOnline(isOnline: Boolean) {
        if (agents.isEmpty()) onlinerView.setOnline(0, isOnline)
    }

    companion object {
        private const val AVATAR_SIZE = 32
        private const val OVERLAP = 8
    }
}
