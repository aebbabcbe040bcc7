/*
 * Each router queues its command batches into its own CommandQueue, which RouterHolder exposes for
 * attaching a navigator.
 */
package navigation

abstract class BaseRouter {
    val commandBuffer = CommandQueue()
    private val resultStore = ResultStore()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.enqueue(commands)
    }
}
