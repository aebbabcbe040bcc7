/*
 * FragmentNavigator handles this as back: it pops one back stack entry, or finishes the activity
 * when none is left.
 */
package navigation

class ExitCommand : Command {
    override fun toString(): String {
        return "Exit"
    }
}
