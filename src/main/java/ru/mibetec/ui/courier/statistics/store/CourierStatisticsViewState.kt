/*
 * Holds the immutable data the statistics screen renders: a title, the period options and, for
 * each period, one of four display states. A Loaded period may hold an earnings header, a graph
 * made of dated columns with captions and tooltips, and collapsible sections of lines. Selection
 * is stored as a flag on each option and column, and the matching index is derived from those
 * flags.
 */
package ru.mibetec.ui.courier.statistics.store

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.model.courier.statistics.local.CourierStatistics.Period

data class CourierStatisticsViewState(
    val screenTitle: String,
    val periodOptions: List<PeriodOption>,
    val periodDataByPeriod: Map<Period, PeriodData>
) {
    /**
     * Computed once at construction from the isSelected flags: it is -1 when no option is
     * selected, and if several are flagged only the first one counts.
     */
    val selectedIndex = periodOptions.indexOfFirst { it.isSelected }

    data class PeriodOption(
        val period: Period,
        val name: String,
        val isSelected: Boolean
    )

    sealed interface PeriodData {
        object Loading : PeriodData
        object Empty : PeriodData

        data class Error(
            val message: String,
            val retryButtonTitle: String
        ) : PeriodData

        /**
         * Header and graph are nullable, so a Loaded period can show only its sections, and that
         * sections list may also be empty.
         */
        data class Loaded(
            val header: Header?,
            val graph: Graph?,
            val sections: List<CollapsableSection>
        ) : PeriodData {
            data class Header(
                val totalMoneyEarningsTitle: CharSequence,
                val totalMoneyEarnings: CharSequence,
                val totalBonusEarningsTitle: CharSequence,
                val totalBonusEarnings: CharSequence
            )

            data class Graph(
                val maxAmount: BigDecimal,
                val maxAmountText: String,
                val columns: List<Column>
            ) {
                /**
                 * Follows the same rule as the outer selectedIndex, applied to the columns: it is
                 * -1 when every column is unselected or the list is empty.
                 */
                val selectedIndex = columns.indexOfFirst { it.isSelected }

                data class Column(
                    val periodStart: LocalDate,
                    val periodEnd: LocalDate,
                    val amount: BigDecimal,
                    val captionLine1: String,
                    val captionLine2: String,
                    val tooltipTextLine1: String,
                    val tooltipTextLine2: String,
                    val isSelected: Boolean
                )
            }

            data class CollapsableSection(
                val id: String,
                val title: CharSequence,
                val lines: List<Line>
            ) {
                /**
                 * The icon is a nullable Int, so a line can have no icon, while its title and
                 * amount are always present.
                 */
                data class Line(
                    val icon: Int?,
                    val title: CharSequence,
                    val amount: CharSequence
                )
            }
        }
    }
}
