/*
 * Turns navigation requests into command batches for BaseRouter.executeCommands. Each method sends
 * its commands as one array, and a navigator receives the whole array in a single applyCommands
 * call, in the order listed.
 */
package navigation

open class AppRouter : BaseRouter() {
    fun backTo(screen: AppScreen?) {
        executeCommands(
            BackToCommand(screen)
        )
    }

    fun exit() {
        executeCommands(
            ExitCommand()
        )
    }

    /**
     * BackTo with a null screen comes first and Exit second, in one batch; the same null-screen
     * BackTo also starts newRootChain and backToAndForward.
     */
    fun finishFlow() {
        executeCommands(
            BackToCommand(null),
            ExitCommand()
        )
    }

    fun replaceWith(screen: AppScreen) {
        executeCommands(
            ReplaceCommand(screen)
        )
    }

    fun newRootChain(vararg screens: AppScreen) {
        // Example: newRootChain(A, B, C) sends BackTo(null), Replace(A), Forward(B), Forward(C);
        // with no screens, only BackTo(null).
        val commands = screens.mapIndexed { i, screen ->
            if (i == 0) {
                ReplaceCommand(screen) as Command
            } else {
                ForwardCommand(screen) as Command
            }
        }
        executeCommands(
            BackToCommand(null),
            *commands.toTypedArray()
        )
    }

    fun backToAndForward(screen: AppScreen) {
        executeCommands(
            BackToCommand(null),
            ForwardCommand(screen)
        )
    }

    fun forward(screen: AppScreen) {
        executeCommands(
            ForwardCommand(screen)
        )
    }
}
