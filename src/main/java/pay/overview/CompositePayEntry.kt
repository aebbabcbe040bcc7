/*
 * One detail line with a color, a label and a preformatted amount.
 */
package pay.overview

data class CompositePayEntry(
    val color: Int,
    val title: String,
    val amountString: String
)
