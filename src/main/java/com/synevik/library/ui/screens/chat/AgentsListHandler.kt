/*
 * Switches the chat toolbar from its title to the agents view whenever it is invoked with a new
 * agent list.
 */
package com.synevik.library.ui.screens.chat

import android.view.View
import com.synevik.library.ui.models.chat.HcUserModel

internal class AgentsListHandler(private val receiver: HcChatFragment): Function1<List<HcUserModel>, Unit> {
    fun onAgentsListChanged(agents: List<HcUserModel>)  = receiver.binding!!.topToolbar.run {
        binding.agentsContainer.visibility = View.VISIBLE
        binding.infoText.visibility = View.VISIBLE
        binding.title.visibility = View.GONE
        binding.agentsView.setAgents(agents)
        // Read only after setAgents, so the info text and typing placeholder reflect the list just
        // set.
        val agentsNames = binding.agentsView.agentsNames
        binding.infoText.text = agentsNames
        typingPlaceholder = agentsNames
    }
    
    override fun invoke(p1: List<HcUserModel>)  = onAgentsListChanged(p1)
}
