/*
 * Holds the pure state transitions for the courier statistics screen. Each handler takes an action
 * and the current state and returns the next state with a set of effects for the executor. State
 * keeps one load state per period plus the selected period. Two private helpers rewrite a single
 * period's entry, and the IfNotLoaded variant protects data already loaded, so reloads and
 * failures never wipe statistics that are shown.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Reducer
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.CourierStatisticsLoadState

abstract class CourierStatisticsReducer : Reducer<CourierStatisticsState, CourierStatisticsStore.Action, CourierStatisticsStore.Effect> {
    /**
     * Replaces only the entry for periodToChange through mapValues. A period missing from the map
     * is not added, so the content of the state comes back unchanged.
     */
    private fun withPeriodState(
        state: CourierStatisticsState,
        periodToChange: CourierStatistics.Period,
        newPeriodState: CourierStatisticsLoadState
    ): CourierStatisticsState {
        return state.copy(statisticsByPeriod = state.statisticsByPeriod.mapValues { (period, periodState) ->
            if (period == periodToChange) {
                newPeriodState
            } else {
                periodState
            }
        })
    }

    /**
     * Leaves a Loaded entry untouched. A missing entry reads as null, which is not Loaded, so it
     * falls through to withPeriodState, which adds nothing.
     */
    private fun withPeriodStateIfNotLoaded(
        state: CourierStatisticsState,
        periodToChange: CourierStatistics.Period,
        newPeriodState: CourierStatisticsLoadState
    ): CourierStatisticsState {
        return if (state.statisticsByPeriod[periodToChange] !is CourierStatisticsLoadState.Loaded) {
            withPeriodState(state, periodToChange, newPeriodState)
        } else {
            state
        }
    }

    /**
     * Maps Reload to the Idle effect alone and leaves state as it is. The executor answers Idle by
     * exiting through the router.
     */
    fun onBackPressed(
        msg: CourierStatisticsStore.Action.Reload,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> = emitOne(state) {
        CourierStatisticsStore.Effect.Idle
    }

    fun onFailedToLoadStatistics(
        msg: CourierStatisticsStore.Action.FailedToLoadStatistics,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> = operate {
        var newState = withPeriodStateIfNotLoaded(
            state,
            msg.period,
            CourierStatisticsLoadState.Error(msg.error)
        )

        // This check reads the old state, which agrees with the new state for this entry because a
        // Loaded entry is never replaced above. Example: a failure for the selected period while
        // it is Loading gives Error and one ShowLoadingError. A failure for another period, or for
        // one already Loaded, gives no effect.
        val effects = if (msg.period == state.selectedPeriod &&
            state.statisticsByPeriod[msg.period] !is CourierStatisticsLoadState.Loaded
        ) {
            setOf(CourierStatisticsStore.Effect.ShowLoadingError(msg.error))
        } else {
            setOf()
        }

        newState to effects
    }

    fun onPeriodSelected(
        msg: CourierStatisticsStore.Action.PeriodSelected,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> =
        operate {
            // LoadStatistics is emitted even when the period is already Loaded. Its entry then
            // stays Loaded, so the old figures remain visible while the executor loads again.
            val newState = withPeriodStateIfNotLoaded(
                state,
                msg.period,
                CourierStatisticsLoadState.Loading(isStalled = false)
            )
                .copy(selectedPeriod = msg.period)

            newState to setOf(CourierStatisticsStore.Effect.LoadStatistics(msg.period))
        }

    /**
     * RetryLoading goes down the same path as a period selection, so a retry resets the period to
     * Loading and requests it again.
     */
    fun onPeriodChanged(
        msg: CourierStatisticsStore.Action.RetryLoading,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> = onPeriodSelected(
        CourierStatisticsStore.Action.PeriodSelected(msg.period),
        state
    )

    fun onStarted(
        msg: CourierStatisticsStore.Action.Started,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> =
        operate {
            // Starts loading the period that is already selected, without changing the selection.
            val newState = withPeriodStateIfNotLoaded(
                state,
                state.selectedPeriod,
                CourierStatisticsLoadState.Loading(isStalled = false)
            )

            newState to setOf(CourierStatisticsStore.Effect.LoadStatistics(state.selectedPeriod))
        }

    fun onStatisticsLoaded(
        msg: CourierStatisticsStore.Action.StatisticsLoaded,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> =
        mutate {
            // The entry is keyed by the period inside the loaded statistics, not by any requested
            // period. It replaces whatever state that entry had, including older Loaded data.
            withPeriodState(
                state,
                msg.statistics.period,
                CourierStatisticsLoadState.Loaded(msg.statistics)
            )
        }

    fun onStatisticsLoadingStalled(
        msg: CourierStatisticsStore.Action.StatisticsLoadingStalled,
        state: CourierStatisticsState
    ): Pair<CourierStatisticsState, Set<CourierStatisticsStore.Effect>> =
        mutate {
            // A stall report that arrives after the period has left Loading, for example after it
            // became Loaded or Error, is ignored so it cannot bring back a progress state.
            val periodState = state.statisticsByPeriod[msg.period]
            if (periodState is CourierStatisticsLoadState.Loading) {
                withPeriodState(state, msg.period, periodState.copy(isStalled = true))
            } else {
                state
            }
        }
}
