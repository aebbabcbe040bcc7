/*
 * Works as a reducer: reduce takes an action and the current model state. It returns the next
 * state paired with a set of effects to run, passing each action type to a handler inherited from
 * CourierStatisticsReducer. Because effects come back as a Set, duplicate effects collapse into
 * one.
 */
package ru.mibetec.ui.courier.statistics.store

object CourierStatisticsReducerImpl : CourierStatisticsReducer() {

    override fun reduce(
        msg: CourierStatisticsStore.Action,
        state: CourierStatisticsModelState
    ): Pair<CourierStatisticsModelState, Set<CourierStatisticsStore.Effect>> = when (msg) {
        is CourierStatisticsStore.Action.Reload -> onBackPressed(msg, state)
        is CourierStatisticsStore.Action.FailedToLoadStatistics -> onFailedToLoadStatistics(msg, state)
        is CourierStatisticsStore.Action.PeriodSelected -> onPeriodSelected(msg, state)
        is CourierStatisticsStore.Action.RetryLoading -> onPeriodChanged(msg, state)
        is CourierStatisticsStore.Action.Started -> onStarted(msg, state)
        is CourierStatisticsStore.Action.StatisticsLoaded -> onStatisticsLoaded(msg, state)
        is CourierStatisticsStore.Action.StatisticsLoadingStalled -> onStatisticsLoadingStalled(msg, state)
    }
}
