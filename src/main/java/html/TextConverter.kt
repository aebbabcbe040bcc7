/*
 * Declares how raw text is converted into a displayable character sequence.
 */
package html

interface TextConverter {
    fun convert(raw: String): CharSequence
}
