/*
 * Outcome of MaskState.step: next state, pass flag, optional insert and value.
 */
package app.mask

class Step internal constructor(
    internal val state: MaskState, val insert: Char?, val pass: Boolean, val value: Char?) {

}
