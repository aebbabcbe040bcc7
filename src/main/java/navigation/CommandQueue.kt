/*
 * Delivers command batches on the main looper. While no navigator is set, dispatch stores each
 * batch. setNavigator then replays the stored batches in arrival order and clears them.
 * removeNavigator makes later batches wait again.
 */
package navigation

import android.os.Handler
import android.os.Looper

class CommandQueue : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pendingCommands = mutableListOf<Array<out Command>>()
    private val handler = Handler(Looper.getMainLooper())

    private fun dispatch(commands: Array<out Command>) {
        val navigator: Navigator? = this.navigator
        if (navigator == null) {
            pendingCommands.add(commands)
        } else {
            navigator.applyCommands(commands)
        }
    }

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        for (commands in pendingCommands) {
            navigator.applyCommands(commands)
        }
        pendingCommands.clear()
    }

    override fun removeNavigator() {
        this.navigator = null
    }

    fun enqueue(commands: Array<out Command>) {
        // Posting defers even batches sent from the main thread, so they run after the current
        // message.
        handler.post {
            dispatch(commands)
        }
    }
}
