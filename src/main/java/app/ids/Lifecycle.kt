/*
 * Contract for components that are driven through start, stop and destroy calls.
 */
package app.ids

interface Lifecycle {
    fun start()

    fun stop()

    fun destroy()
}
