/*
 * Immutable statistics of one courier for one Period: earnings split by payment kind plus a total,
 * totals keyed by each period's start date, order and timeslot counts, and three display sections,
 * each an ApiTemplate title with a list of Line rows.
 */
package ru.mibetec.model.courier.statistics.local

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon

data class CourierStatistics(
    val period: Period,
    val cashEarnings: BigDecimal,
    val nonCashEarnings: BigDecimal,
    val walletEarnings: BigDecimal,
    val pointEarnings: BigDecimal,
    val totalEarnings: BigDecimal,
    val totalEarningsByPeriodStart: Map<LocalDate, BigDecimal>,
    val completedOrdersCount: Int,
    /** on time */
    val onTimeOrdersCount: Int,
    val abandonedOrdersCount: Int,
    val completedSlotsCount: Int,
    val abandonedSlotsCount: Int,
    val earningsTitle: ApiTemplate,
    val earningsByType: List<Line>,
    val ordersSectionTitle: ApiTemplate,
    val ordersStatistics: List<Line>,
    val timeslotsTitle: ApiTemplate,
    val timeslotsStatistics: List<Line>
) {
    /**
     * One row of a display section; icon may be null, title and amount are templates.
     */
    data class Line(val icon: DetailIcon?,
                    val title: ApiTemplate,
                    val amount: ApiTemplate)

    /**
     * The constant's name passed through toLowerCaseUs is the period parameter sent to the API, so
     * renaming one changes the request.
     */
    enum class Period {
        DAY, MONTH, WEEK
    }
}
