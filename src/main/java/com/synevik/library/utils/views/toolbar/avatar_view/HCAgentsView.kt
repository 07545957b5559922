/*
 * Draws up to three overlapping AvatarViews in avatarsContainer, with an HCAgentsOnlinerView
 * stacked over them that fills the view. setAgents clears both layers and rebuilds them. For each
 * avatar it posts that avatar's indicator and then the avatar's online state. Both are posted, so
 * the indicator exists before its state is applied. With no agents, a single indicator at position
 * 0 stands for the team, and setTeamOnline drives it.
 */
package com.synevik.library.utils.views.toolbar.avatar_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.setAvatar
import com.synevik.library.utils.views.toolbar.HCAgentsOnlinerView
import com.tornelin.widget.AvatarView

/**
 * The avatars of the chat's agents in the toolbar (up to three), each with an online indicator
 * (HCAgentsOnlinerView) shown while the agent is online; with no agents the team's online state
 * is shown on the first indicator.
 */
class HCAgentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Keeps the whole list passed to setAgents, not only the three avatars drawn. agentsNames and
     * setTeamOnline read all of it.
     */
    var agents: List<HcUserModel> = emptyList()
        private set
    var design: HCTheme? = null
    /** The shown agents' names, for the toolbar's subtitle. */
    val agentsNames: String get() = agents.joinToString(", ") { it.name.orEmpty() }
    /**
     * Public, so callers can change its indicator colours directly.
     */
    val onlinerView = HCAgentsOnlinerView(context)

    private val avatarsContainer = FrameLayout(context)
    private var onAvatarClick: ((Int) -> Unit)? = null

    init {
        // The avatars are added first, so the indicators are drawn above them.
        addView(avatarsContainer)
        addView(onlinerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Gives the team state an indicator before setAgents is ever called.
        onlinerView.addOnliner(0, null)
    }

    fun setAgents(agents: List<HcUserModel>) {
        this.agents = agents
        avatarsContainer.removeAllViews()
        onlinerView.clear()
        val size = context.dpToPx(AVATAR_SIZE)
        agents.take(3).forEachIndexed { index, agent ->
            val avatar = AvatarView(context)
            avatar.setAvatar(agent.avatarUrl, agent.initials, agent.backgroundColor, agent.avatarDrawable)
            // The listener gets the agent's id, not the avatar's index.
            avatar.setOnClickListener { onAvatarClick?.invoke(agent.id) }
            val params = LayoutParams(size, size)
            // Each avatar shifts by its size minus the overlap. With a size of 32dp and an overlap
            // of 8dp, the avatars start at 0, 24 and 48dp, and each covers 8dp of the one before.
            params.leftMargin = index * (size - context.dpToPx(OVERLAP))
            avatarsContainer.addView(avatar, params)
            onlinerView.addOnliner(index, avatar)
            // Posted after addOnliner, so it finds the indicator that call creates.
            onlinerView.setOnline(index, agent.isAvailable)
        }
        // clear removed the default indicator, so an empty list puts it back at position 0.
        if (agents.isEmpty()) onlinerView.addOnliner(0, null)
    }

    fun setOnAvatarClickListener(listener: ((Int) -> Unit)?) {
        onAvatarClick = listener
    }

    fun setTeamOnline(isOnline: Boolean) {
        // Position 0 is the team indicator only while there are no agents. Otherwise the call is
        // ignored.
        if (agents.isEmpty()) onlinerView.setOnline(0, isOnline)
    }

    companion object {
        private const val AVATAR_SIZE = 32
        private const val OVERLAP = 8
    }
}
