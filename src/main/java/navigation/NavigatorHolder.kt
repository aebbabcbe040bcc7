/*
 * Lets a host attach and detach a navigator; CommandQueue keeps commands while none is attached.
 */
package navigation

interface NavigatorHolder {
    fun setNavigator(nav: Navigator)

    fun removeNavigator()
}
