/*
 * One chart value with its colour; a negative value throws IllegalStateException on construction.
 */
package chart

data class LineChartEntry(
    val value: Double,
    val color: Int
) {
    init {
        check(value >= 0) { "Chart entry value cannot be less than 0" }
    }
}
