/*
 * Holds the screen's model: the periods offered, the chosen one, a load state kept per period and
 * whether earnings may be shown. The alias lets other code refer to it as CourierStatisticsState.
 */
package ru.mibetec.ui.courier.statistics.store

import app.network.error.ApiError
import ru.mibetec.model.courier.statistics.local.CourierStatistics

data class CourierStatisticsModelState(
    val availablePeriods: List<CourierStatistics.Period>,
    val selectedPeriod: CourierStatistics.Period,
    val statisticsByPeriod: Map<CourierStatistics.Period, CourierStatisticsLoadState>,
    val isEarningsVisible: Boolean
) {

    sealed interface CourierStatisticsLoadState {
        /**
         * The mapper shows Empty with the same loading panel as a load in progress.
         */
        object Empty : CourierStatisticsLoadState
        data class Error(val error: ApiError) : CourierStatisticsLoadState
        data class Loaded(val statistics: CourierStatistics) : CourierStatisticsLoadState
        /**
         * When isStalled is true, the mapper shows PeriodData.Empty instead of the loading panel.
         */
        data class Loading(val isStalled: Boolean) : CourierStatisticsLoadState
    }
}

typealias CourierStatisticsState = CourierStatisticsModelState
