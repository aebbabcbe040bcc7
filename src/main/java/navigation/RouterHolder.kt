/*
 * Wraps a router, built only through Factory.create, and exposes its command queue as the
 * NavigatorHolder.
 */
package navigation

class RouterHolder<T : BaseRouter> private constructor(val router: T) {
    companion object Factory {
        fun <T : BaseRouter> create(customRouter: T): RouterHolder<T> {
            return RouterHolder(customRouter)
        }
    }

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer
}
