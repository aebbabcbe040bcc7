/*
 * Command opening a screen above the current one; equality and hash follow the screen alone, so
 * two commands for equal screens match.
 */
package navigation

class ForwardCommand(val screen: AppScreen) : Command {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForwardCommand) return false
        return screen == other.screen
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "Forward(screen=$screen)"
    }
}
