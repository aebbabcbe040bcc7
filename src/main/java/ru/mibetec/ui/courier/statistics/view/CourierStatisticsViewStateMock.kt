/*
 * Supplies one fixed loaded period: a null header, no sections, and a graph built from BigDecimal
 * ten, the text "10" and an empty list.
 */
package ru.mibetec.ui.courier.statistics.view

import java.math.BigDecimal
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.PeriodData

/**
 * Preview data for the graph.
 */
internal object CourierStatisticsViewStateMock {
    fun columnsData(): PeriodData.Loaded = PeriodData.Loaded(
        header = null,
        graph = PeriodData.Loaded.Graph(BigDecimal.TEN, "10", emptyList()),
        sections = emptyList()
    )
}
