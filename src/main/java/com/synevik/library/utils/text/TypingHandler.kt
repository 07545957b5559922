/*
 * Keeps a list of users who are typing and builds a coloured "typing" label for the listener. Each
 * added user gets a removal callback that is posted two seconds later; adding the same id again
 * only pushes that callback back. Both adding a user and the timeout removing one rebuild the
 * label and pass it to the listener.
 */
package com.synevik.library.utils.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import androidx.annotation.PluralsRes
import com.synevik.library.R
import com.synevik.library.ui.models.chat.HcUserModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TypingHandler(
    private val context: Context,
    private val listener: Listener,
    private val textColor: Int?
) {

    companion object {

    }

    interface Listener {
        fun onTypingStatusChanged(text: SpannableString?)
    }

    val agentUserIds = arrayListOf<Int>()
    val excludedUserIds = arrayListOf<Int>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by user id, so each user has at most one pending removal callback.
     */
    val removalRunnables = SparseArray<Runnable>()
    private val typingTimeoutMs = 2000L
    @PluralsRes private val typingTextRes = R.plurals.hc_typing
    val typingUsers = arrayListOf<HcUserModel>()

    inner class RemoveRunnable(
        private val user: HcUserModel
    ) : Runnable {
        // Removes the user, drops its callback entry and republishes the label, which is null once
        // no one is left.
        override fun run() {
            typingUsers.remove(user)
            removalRunnables.remove(user.id)

            listener.onTypingStatusChanged(agentTypingText)
        }

    }

    private val agentTypingText: SpannableString? by TypingTextDelegate()

    inner class TypingTextDelegate : ReadWriteProperty<Any?, SpannableString?> {

        constructor() {

        }

        // One typing agent gives the plural string for quantity 0. Otherwise each user contributes
        // the first word of name, displayName or id, followed by a comma for all but the last and
        // a space. For "Ann Lee" and "Bo" the label is "Ann, Bo " plus the plural for 2.
        override fun getValue(thisRef: Any?, property: KProperty<*>): SpannableString? {
            return if (typingUsers.isEmpty()) {
                null
            } else {
                buildString {
                    if (typingUsers.size == 1 && agentUserIds.contains(typingUsers[0].id)) {
                        val str = context.resources.getQuantityString(typingTextRes, 0)
                        append(str)
                    } else {
                        typingUsers.forEachIndexed { index, user ->
                            append(
                                (user.name ?: user.displayName ?: user.id.toString()).split(" ").firstOrNull() ?: ""
                            )
                            if (index != typingUsers.size - 1) {
                                append(",")
                            }
                            append(" ")
                        }
                        val str = context.resources.getQuantityString(typingTextRes, typingUsers.size)
                        append(str)
                    }
                }.let {
                    SpannableString(it).apply {
                        // The colour span covers the whole label, and only when a text colour was
                        // given.
                        textColor?.let { color ->
                            setSpan(
                                ForegroundColorSpan(color),
                                0,
                                it.length,
                                Spanned.SPAN_COMPOSING
                            )
                        }
                    }
                }
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: SpannableString?) {

            throw NullPointerException()
        }
    }

    fun addTypingUser(model: HcUserModel?) {
        // Null models and excluded ids are ignored without notifying the listener.
        model ?: return

        if (excludedUserIds.contains(model.id)) return

        val runnable: Runnable? = removalRunnables.get(model.id)
        runnable?.apply {
            handler.removeCallbacks(this)
            handler.postDelayed(this, typingTimeoutMs)
        } ?: run {
            val r = RemoveRunnable(model)
            removalRunnables.put(model.id, r)
            handler.postDelayed(r, typingTimeoutMs)
            // The user is appended only when no callback exists for its id, which keeps the list
            // free of duplicate ids.
            typingUsers.add(model)

        }

        listener.onTypingStatusChanged(agentTypingText)
    }
}
