/*
 * Holds composable lambdas for previewing the statistics graph: a tooltip body that draws nothing
 * and a sample graph of seven week-long columns whose amounts rise by 100 per column, up to the
 * graph's maximum.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

// Tooltip content of the sample graph has nothing to show
internal val graphTooltipContent: @Composable BoxScope.() -> Unit = {
}

internal val graphSampleContent: @Composable () -> Unit = {
    CourierStatisticsGraph(
        graph = CourierStatisticsViewState.PeriodData.Loaded.Graph(
            maxAmount = BigDecimal.valueOf(1000L),
            maxAmountText = "$1000",
            columns = (0..6).map { i ->
                val startDate = LocalDate(2022, 10, 16)
                // Column i covers days i*7 through i*7+6 after the start date, so the columns are
                // back-to-back weeks that do not overlap; for example, i=2 gives days 14 to 20.
                val periodStart = startDate.plusDays(i * 7)
                val periodEnd = startDate.plusDays(i * 7 + 6)
                // Amounts run from 400 at i=0 to 1000 at i=6, so the last column reaches
                // maxAmount. The caption uses only the day of the month, so a week that crosses a
                // month end reads like 30-5.
                CourierStatisticsViewState.PeriodData.Loaded.Graph.Column(
                    periodStart = periodStart,
                    periodEnd = periodEnd,
                    amount = BigDecimal.valueOf(400L + 100 * i),
                    captionLine1 = "мес",
                    captionLine2 = "${periodStart.dayOfMonth}-${periodEnd.dayOfMonth}",
                    tooltipTextLine1 = "",
                    tooltipTextLine2 = "",
                    isSelected = false
                )
            }
        )
    )
}
