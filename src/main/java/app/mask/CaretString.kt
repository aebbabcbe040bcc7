/*
 * Pairs input text with a caret position and gravity, and can trim the text while keeping the
 * caret on the same character.
 */
package app.mask

/**
 * An object that represents current caret state and string in input field
 */
data class CaretString(
    val string: kotlin.String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {
    sealed class CaretGravity {
        class Autoskip(private val autoskipValue: Boolean) : CaretGravity() {
            fun getString(): Boolean{
                return autoskipValue
            }
        }

        class Autocomplete(private val autocompleteValue: Boolean) : CaretGravity() {
            fun getString(): Boolean{
                return autocompleteValue
            }
        }

        /**
         * Returns the flag only for Autocomplete and false otherwise. getCaretPosition does the
         * same for Autoskip.
         */
        fun getCaretGravity() : Boolean {
            return if (this is Autocomplete) {
                getString()
            } else false

        }
        fun getCaretPosition() : Boolean {
            return if (this is Autoskip){
                getString()
            } else false
        }
    }

    /**
     * The caret shifts left by the leading whitespace removed, clamped to the trimmed length. For
     * "  ab " with caret 3, the result is "ab" with caret 1, and caret 0 becomes 0.
     */
    fun trimmed(): CaretString = CaretString(
        string.trim(),
        (caretPosition - (string.length - string.trimStart().length)).coerceIn(0, string.trim().length),
        caretGravity
    )

}
