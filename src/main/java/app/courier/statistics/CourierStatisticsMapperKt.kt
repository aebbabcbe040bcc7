/*
 * Converts the statistics DTO and a chosen period into the local CourierStatistics model,
 * replacing each missing field with zero, an empty template or an empty collection. Amounts are
 * parsed to BigDecimal, per-period totals become a map keyed by start date, and each UI section's
 * lines are mapped one at a time, so a broken line is dropped rather than failing the whole
 * conversion.
 */
package app.courier.statistics

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.base.utils.parseBigDecimal
import ru.mibetec.model.courier.statistics.local.CourierStatistics

/**
 * Turns any exception from toStatisticsItem, such as a missing title or amount, into null so that
 * mapNotNull skips just that line.
 */
private fun EarningsItemDto.mapItemSafely(): CourierStatistics.Line? {
    return try {
        this.toStatisticsItem()
    } catch (e: Exception) {
        null
    }
}

fun CourierStatisticsDto.toCourierStatistics(
    period: CourierStatistics.Period
): CourierStatistics {
    // parseBigDecimal runs only on present strings; a null amount becomes zero.
    val cashEarnings = cashEarnings?.parseBigDecimal() ?: BigDecimal.ZERO
    val nonCashEarnings = nonCashEarnings?.parseBigDecimal() ?: BigDecimal.ZERO
    val walletEarnings = walletEarnings?.parseBigDecimal() ?: BigDecimal.ZERO
    val pointEarnings = pointEarnings?.parseBigDecimal() ?: BigDecimal.ZERO
    val totalLastPeriodEarnings = totalLastPeriodEarnings?.parseBigDecimal() ?: BigDecimal.ZERO

    // An entry is dropped when its start date is missing or unparseable, while a missing amount is
    // kept as zero. If two entries share a start date, associate keeps the later one.
    val totalEarningsByPeriod = totalEarningsByPeriod?.mapNotNull {
        // LocalDate.parse throws on malformed text, and runCatching turns that into null so the
        // entry is filtered out.
        val date = runCatching<LocalDate?> {
            it.periodStartDate?.let { date -> LocalDate.parse(date) }
        }.getOrNull()
        val earnings = it.totalEarnings?.parseBigDecimal() ?: BigDecimal.ZERO
        if (date != null) {
            date to earnings
        } else {
            null
        }
    }?.associate { it } ?: emptyMap()

    val uiComponents = uiComponents
    // A missing section title falls back to ApiTemplate.empty(), so every section still gets a
    // title object.
    val statisticTitle = uiComponents?.incomeTitle?.toApiTemplate() ?: ApiTemplate.empty()
    val statisticItems = uiComponents?.earningsByType?.mapNotNull { it.mapItemSafely() }
        ?: emptyList()

    val ordersTitle = uiComponents?.ordersTitle?.toApiTemplate() ?: ApiTemplate.empty()
    val orderItems = uiComponents?.orderStatistics?.mapNotNull { it.mapItemSafely() }
        ?: emptyList()

    val timeSlotsTitle = uiComponents?.timeSlotsTitle?.toApiTemplate() ?: ApiTemplate.empty()
    val timeSlotsItems = uiComponents?.timeSlotStatistics?.mapNotNull { it.mapItemSafely() }
        ?: emptyList()

    // The server's totalLastPeriodEarnings becomes the model's totalEarnings, and null counts
    // become zero.
    return CourierStatistics(
        period = period,
        cashEarnings = cashEarnings,
        nonCashEarnings = nonCashEarnings,
        walletEarnings = walletEarnings,
        pointEarnings = pointEarnings,
        totalEarnings = totalLastPeriodEarnings,
        totalEarningsByPeriodStart = totalEarningsByPeriod,
        completedOrdersCount = completedOrdersCount ?: 0,
        onTimeOrdersCount = onTimeOrdersCount ?: 0,
        abandonedOrdersCount = abandonedOrdersCount ?: 0,
        completedSlotsCount = completedSlotsCount ?: 0,
        abandonedSlotsCount = abandonedSlotsCount ?: 0,
        earningsTitle = statisticTitle,
        earningsByType = statisticItems,
        ordersSectionTitle = ordersTitle,
        ordersStatistics = orderItems,
        timeslotsTitle = timeSlotsTitle,
        timeslotsStatistics = timeSlotsItems,
    )
}
