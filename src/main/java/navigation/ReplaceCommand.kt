/*
 * Command swapping the current screen for a new one; as in ForwardCommand, equality and hash
 * depend only on the screen.
 */
package navigation

class ReplaceCommand(val screen: AppScreen) : Command {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplaceCommand) return false
        return screen == other.screen
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "Replace(screen=$screen)"
    }
}
