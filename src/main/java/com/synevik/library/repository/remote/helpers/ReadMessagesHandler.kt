/*
 * Groups read-message ids per chat in IdsRunnable objects. When one runs, it emits a MessagesRead
 * socket event for its chat and id list, asks the outer class to drop it from pendingRunnables,
 * and logs the send. A main-looper Handler and a 300 ms delay are kept alongside for running them.
 */
package com.synevik.library.repository.remote.helpers

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.logger.SyneVikLogger

internal class ReadMessagesHandler(val socketRepository: SocketRepository) {

    interface Listener {
        fun onMessagesRead(chatId: Int, ids: ArrayList<Int>)
    }

    companion object {
        const val TAG = "HCReadMessagesHandler"
    }

    val handler = Handler(Looper.getMainLooper())
    val delayMs = 300L
    val pendingRunnables = SparseArray<IdsRunnable>()
    /**
     * Any exception from the removal is swallowed.
     */
    val removeItselfCallback: (chatId: Int) -> Unit = { chatId ->
        try {
            pendingRunnables.remove(chatId)
        } catch (e: Exception) {
            // do nothing
        }
    }

    class IdsRunnable(
        private val chatId: Int,
        private val socketRepository: SocketRepository,
        private val removeItselfCallback: (chatId: Int) -> Unit
    ) :
        Runnable {
        val ids = arrayListOf<Int>()

        override fun run() {
            socketRepository.emitEvent(SocketRepository.SocketEvent.MessagesRead(chatId, ids))
            removeItselfCallback.invoke(chatId)
            SyneVikLogger.log(
                ReadMessagesHandler.TAG,
                "messagesSent: $chatId, ids: $ids"
            )
        }
    }
}
