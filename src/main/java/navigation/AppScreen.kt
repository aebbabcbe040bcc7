/*
 * Screens are keyed by runtime class name unless an implementation overrides screenKey.
 */
package navigation

interface AppScreen {
    val screenKey: String
        get() = this::class.java.name
}
