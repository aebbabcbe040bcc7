/*
 * Declares the single operation for placing plain text on a clipboard.
 */
package clipboard

interface ClipboardSink {
    fun copy(text: String)
}
