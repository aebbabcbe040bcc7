/*
 * Int-backed input mode: Touch wraps 1, Keyboard wraps 2.
 */
package inputmode

/**
 * Inline class that maps exactly onto [Int]
 */
@JvmInline
value class InputMode internal constructor(private val value: Int) {
    /**
     * Values other than these two print as Error.
     */
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }
}
