/*
 * Hosts the chats list as a child fragment and relays its callbacks, plus those of the chat
 * screen, to a Listener. setUpViews adds the list once under the tag "HCChatsListFragment", and
 * onChatTickerFinished finds it again by that same tag, so the two strings must match. The
 * Listener is set in onAttach, and callbacks that arrive while none is set are dropped.
 */
package com.synevik.library.ui.screens.chat.base

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.utils.extensions.addFragmentWithAnimation

internal class HcBaseChatsFragment : BaseFragment(), HcChatsListFragment.Listener, HcChatFragment.Listener {

    companion object

    interface Listener : HcChatsListFragment.Listener {

    }

    private var listener: Listener? = null

    override fun setUpViews() {
        // Skipped when a list with this tag already exists, such as one restored by the child
        // fragment manager, so repeated setup never stacks a second copy.
        if (childFragmentManager.findFragmentByTag("HCChatsListFragment") == null) {
            childFragmentManager.addFragmentWithAnimation(
                containerViewId = R.id.container_fragment,
                fragment = HcChatsListFragment(),
                tag = "HCChatsListFragment",
                inAnimId = R.anim.enter_from_right,
                outAnimId = R.anim.slide_out_left
            )
        }
    }

    override fun setUpObservers() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // Checked after the activity, so a parent fragment that implements Listener wins when both
        // do.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This layout must contain container_fragment, the container the list is added to.
        return inflater.inflate(R.layout.fragment_hc_chats, container, false)
    }

    /**
     * Closes the chat by dispatching a back press. Nothing happens if the activity is not a
     * ComponentActivity.
     */
    override fun onChatClosed() {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onChatCreationRequested(
        chatId: Int?,
        keys: Set<Int>?,
        isNewTicket: Boolean,
        smartTags: Boolean,
        escalationRequestSubjectToggle: Boolean,
        soundToggle: Boolean,
        allowAddFile: Boolean,
        newTicketFileUri: Uri?,
        newBroadcastChatId: String?,
        showOfflineFormFirst: Boolean,
        onScreenViewType: Int
    ) {
        // All eleven arguments pass through unchanged and in the same order.
        listener?.onChatCreationRequested(
            chatId,
            keys,
            isNewTicket,
            smartTags,
            escalationRequestSubjectToggle,
            soundToggle,
            allowAddFile,
            newTicketFileUri,
            newBroadcastChatId,
            showOfflineFormFirst,
            onScreenViewType
        )
    }

    /** The chat creation limit's timer ran out: the list lets the customer start a chat again. */
    fun onChatTickerFinished() {
        (childFragmentManager.findFragmentByTag("HCChatsListFragment") as? HcChatsListFragment)?.onUnlockChanged(true)
    }

    override fun onAction() {
        listener?.onAction()
    }

}
