/*
 * Base for chained states. step maps one character to a Step, and requireChild throws when child
 * is null.
 */
package app.mask

abstract class MaskState(internal val child: MaskState?) {

    open fun requireChild(): MaskState {
        return child!!
    }
    abstract fun step(character: Char): Step
    abstract override fun toString(): String
    open fun terminal(): Step? = null

}
