/*
 * Converts the model state into the view state the screen draws. map builds the period tabs and,
 * for each available period, a panel chosen from that period's load state. Loaded panels get a
 * header, a bar chart from buildChart and collapsible sections from buildSection.
 * isEarningsVisible hides the header, the chart and the earnings section but leaves the orders and
 * timeslots sections. All text comes from the string, currency, date and template formatters
 * injected through the constructor.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.StateMapper
import res.StatisticsStrings
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.CourierStatisticsLoadState
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.PeriodData
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.PeriodData.Loaded.CollapsableSection as Column
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.PeriodOption
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.formatter.templates.DetailIconMapper

class CourierStatisticsViewModelMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val dateFormatter: DateFormatterApi,
    private val strings: StringResources
) : StateMapper<CourierStatisticsModelState, CourierStatisticsViewState> {

    /**
     * Builds one bar per period start, scaled against the largest earning. It returns null when
     * there are no values, so the caller can leave the chart out.
     */
    private fun buildChart(statistics: CourierStatistics): CourierStatisticsViewState.PeriodData.Loaded.Graph? {
        val values = statistics.totalEarningsByPeriodStart
        if (values.isEmpty()) return null
        // The early return leaves at least one entry, so maxOrNull cannot be null here. maxAmount
        // and its formatted text give the chart's top value.
        val maxValue = values.values.maxOrNull()!!
        val maxTitle = currencyFormat.formatMoney(maxValue)

        // Keys are sorted so the bars run from oldest to newest. With three periods, indexes 0, 1
        // and 2 are produced, and only index 2 gets isSelected.
        val data =
            values.keys.sorted().mapIndexed { index, dateStart ->
                val dateEnd =
                    when (statistics.period) {
                        CourierStatistics.Period.DAY -> dateStart
                        // A week covers seven days inclusive: start plus one week minus one day
                        // lands on the sixth day after the start.
                        CourierStatistics.Period.WEEK -> dateStart.plusWeeks(1).minusDays(1)
                        // A month ends on the day before the same day of the next month, so a
                        // start on the 1st ends on that month's last day.
                        CourierStatistics.Period.MONTH -> dateStart.plusMonths(1).minusDays(1)
                    }
                // dateStart comes from the map's own keys, so this lookup always finds a value.
                val value = values[dateStart]!!
                CourierStatisticsViewState.PeriodData.Loaded.Graph.Column(
                    periodStart = dateStart,
                    periodEnd = dateEnd,
                    amount = value,
                    captionLine1 =
                        when (statistics.period) {
                            // Day bars show a short weekday above the day of the month.
                            CourierStatistics.Period.DAY -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.WEEK_DAY_SHORT,
                                dateStart
                            )

                            // Week bars show the month of the week's start above a start-end day
                            // range.
                            CourierStatistics.Period.WEEK -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.MONTH_SHORT,
                                dateStart
                            )

                            CourierStatistics.Period.MONTH -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.MONTH_SHORT,
                                dateStart
                            )
                        },
                    captionLine2 =
                        when (statistics.period) {
                            CourierStatistics.Period.DAY -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.DAY_OF_MONTH_SHORTEST,
                                dateStart
                            )

                            CourierStatistics.Period.WEEK ->
                                dateFormatter.formatLocalDate(
                                    DateFormatter.Format.DAY_OF_MONTH_SHORTEST,
                                    dateStart
                                ) + "-" + dateFormatter.formatLocalDate(
                                    DateFormatter.Format.DAY_OF_MONTH_SHORTEST,
                                    dateEnd
                                )

                            // Month bars have no second caption line, so the short month name
                            // alone labels them.
                            CourierStatistics.Period.MONTH -> ""
                        },
                    tooltipTextLine1 =
                        when (statistics.period) {
                            // The tooltip's first line is the full date without the year for days,
                            // a formatted start-to-end range for weeks and the month name for
                            // months. The second line is the bar's amount formatted as money.
                            CourierStatistics.Period.DAY -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.DATE_LONG_NO_YEAR,
                                dateStart
                            )

                            CourierStatistics.Period.WEEK -> dateFormatter.formatDateRange(
                                dateStart,
                                dateEnd
                            )

                            CourierStatistics.Period.MONTH -> dateFormatter.formatLocalDate(
                                DateFormatter.Format.MONTH_NOMINATIVE,
                                dateStart
                            )
                        },
                    tooltipTextLine2 = currencyFormat.formatMoney(value),
                    // the latest period is the last bar
                    isSelected = index == values.size - 1
                )
            }

        return CourierStatisticsViewState.PeriodData.Loaded.Graph(
            maxAmount = maxValue,
            maxAmountText = maxTitle,
            columns = data
        )
    }

    /**
     * Maps each line's icon through DetailIconMapper when an icon is present, and formats the
     * title and amount templates. Column here is the imported alias for CollapsableSection, not
     * the graph's Column. Returns null for an empty line list, so listOfNotNull drops the section.
     */
    private fun buildSection(id: String, title: ApiTemplate, lines: List<CourierStatistics.Line>) =
        Column(
            id = id,
            title = apiTemplateFormatter.format(title),
            lines = lines.map { line ->
                Column.Line(
                    icon = line.icon?.let { DetailIconMapper.getIconRes(it) },
                    title = apiTemplateFormatter.format(line.title),
                    amount = apiTemplateFormatter.format(line.amount)
                )
            }
        ).takeIf { it.lines.isNotEmpty() }

    /**
     * Builds the period options in availablePeriods order, marking the one equal to
     * selectedPeriod, then builds one panel per available period.
     */
    override fun map(state: CourierStatisticsModelState): CourierStatisticsViewState {
        val caption = strings.getString(StatisticsStrings.title)
        val options = state.availablePeriods.map {
            PeriodOption(
                period = it,
                name = strings.getString(
                    when (it) {
                        CourierStatistics.Period.DAY -> StatisticsStrings.periodDay
                        CourierStatistics.Period.WEEK -> StatisticsStrings.periodWeek
                        CourierStatistics.Period.MONTH -> StatisticsStrings.periodMonth
                    }
                ),
                isSelected = it == state.selectedPeriod
            )
        }
        return CourierStatisticsViewState(
            screenTitle = caption,
            periodOptions = options,
            periodDataByPeriod = state.availablePeriods.associateWith { period ->
                when (val data = state.statisticsByPeriod[period]!!) {
                    CourierStatisticsLoadState.Empty -> PeriodData.Loading
                    is CourierStatisticsLoadState.Error -> PeriodData.Error(
                        message = data.error.getErrorText(strings),
                        retryButtonTitle = strings.getString(StatisticsStrings.retry)
                    )

                    is CourierStatisticsLoadState.Loaded -> with(data.statistics) {
                        // With isEarningsVisible false, the header, the graph and the earnings
                        // section become null, while the orders and timeslots sections stay if
                        // they have lines. Sections are listed in the order earnings, orders,
                        // timeslots.
                        PeriodData.Loaded(
                            header = PeriodData.Loaded.Header(
                                totalMoneyEarningsTitle = strings.getString(StatisticsStrings.moneyTitle),
                                totalMoneyEarnings = currencyFormat.formatMoney(totalEarnings),
                                totalBonusEarningsTitle = strings.getString(StatisticsStrings.bonusTitle),
                                totalBonusEarnings = currencyFormat.formatBonus(pointEarnings)
                            ).takeIf { state.isEarningsVisible },
                            graph = buildChart(data.statistics)?.takeIf { state.isEarningsVisible },
                            sections = listOfNotNull(
                                buildSection(
                                    id = "earnings",
                                    title = earningsTitle,
                                    lines = earningsByType
                                ).takeIf { state.isEarningsVisible },
                                buildSection(
                                    id = "orders",
                                    title = ordersSectionTitle,
                                    lines = ordersStatistics
                                ),
                                buildSection(
                                    id = "timeslots",
                                    title = timeslotsTitle,
                                    lines = timeslotsStatistics
                                )
                            )
                        )
                    }

                    is CourierStatisticsLoadState.Loading -> {
                        // A stalled load is shown as PeriodData.Empty rather than the loading
                        // panel.
                        if (data.isStalled) {
                            PeriodData.Empty
                        } else {
                            PeriodData.Loading
                        }
                    }
                }
            }
        )
    }
}
