/*
 * Receives one whole batch of commands at a time, in the order the router sent them.
 */
package navigation

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}
