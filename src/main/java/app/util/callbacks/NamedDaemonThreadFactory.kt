package app.util.callbacks

import java.util.concurrent.ThreadFactory

/**
 * Every thread it creates gets the same name and daemon flag.
 */
class NamedDaemonThreadFactory(val threadName: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, threadName)
        thread.setDaemon(daemon)
        return thread
    }

}
