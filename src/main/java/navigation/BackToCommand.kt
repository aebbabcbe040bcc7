/*
 * Carries an optional target screen, and equality and hash use only that screen. Two
 * BackToCommands with equal screens are equal, and so are two with null, whose hash is 0.
 */
package navigation

class BackToCommand(val screen: AppScreen?) : Command {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackToCommand) return false
        if (screen != other.screen) return false
        return true
    }

    override fun hashCode(): Int {
        return screen?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BackTo(screen=$screen)"
    }
}
