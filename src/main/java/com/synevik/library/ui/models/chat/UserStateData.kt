package com.synevik.library.ui.models.chat

/** A user's online state, or someone typing, for the chat's toolbar. */
internal class UserStateData(
    var state: UserState = UserState.OFFLINE,
    val userId: Int = -1,
) {
    /** The user who is typing. */
    var user: HcUserModel? = null
}
