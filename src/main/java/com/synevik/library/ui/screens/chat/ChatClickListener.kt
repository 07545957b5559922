/*
 * One click listener type serves two views and picks its action from the type code. targetView is
 * cast to the binding or branding view that the type expects, so a mismatched pair throws when
 * clicked.
 */
package com.synevik.library.ui.screens.chat

import android.view.View
import com.synevik.library.databinding.FragmentHcChatBinding
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.views.HCBrandingView

class ChatClickListener(
	val targetView: Any,
    val type: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			UNREAD_COUNTER -> with(targetView as FragmentHcChatBinding) {
				// Clears the number shown on the scroll-down button and scrolls the list to
				// position 0.
				fabDown.setNumber(0); rvMessages.smoothScrollToPosition(0)
			}
			WATERMARK -> with(targetView as HCBrandingView) {
				// The link opens only when the clicked view is fully opaque. v must be non-null
				// here.
				if (v!!.alpha == 1f) {
					context.openUrl("https://chatvendor.example/?utm_chatState=vendor-state-chat&utm_source=chat_widget&utm_medium=Android_SDK&utm_term=app_link&utm_campaign=powered_by_link_in_chat")
				}
			}
		}
	}

	companion object {
		const val WATERMARK = 1
		const val UNREAD_COUNTER = 0
	}
}
