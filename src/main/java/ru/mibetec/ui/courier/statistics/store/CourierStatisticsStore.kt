/*
 * Sets up a TEA-style store for a courier's statistics screen. The reducer, executor and state
 * mapper are passed to the base Store, typed on this file's Action, Effect and Message2
 * hierarchies and on the model and view state classes. The starting state lists day, week and
 * month, selects the given initial period and carries a flag that is true when the courier has no
 * contracts. Attaching the store dispatches Started.
 */
package ru.mibetec.ui.courier.statistics.store

import app.network.error.ApiError
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.StateMapper
import com.talledor.base.tea.Store
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.model.courier.statistics.local.CourierStatistics.Period

/**
 * The courier is read only for its hasContracts flag, and initialPeriod only becomes the selected
 * period of the starting state; neither is kept as a field.
 */
class CourierStatisticsStore(
    reducer: Reducer<CourierStatisticsState, Action, Effect>,
    executor: Executor<Action, Effect, Message2>,
    stateMapper: StateMapper<CourierStatisticsState, CourierStatisticsViewState>,
    runtime: Store.Runtime,
    courier: CourierWithRelations,
    initialPeriod: Period,
) :
    Store<CourierStatisticsState, CourierStatisticsViewState, CourierStatisticsStore.Action, CourierStatisticsStore.Effect,CourierStatisticsStore.Message2>(reducer, executor, stateMapper, runtime) {

    sealed interface Action {
        /**
         * Dispatched once the store is attached.
         */
        object Started : Action

        data class PeriodSelected(val period: Period) : Action

        data class StatisticsLoadingStalled(val period: Period) : Action

        data class StatisticsLoaded(val statistics: CourierStatistics) : Action

        data class FailedToLoadStatistics(val period: Period, val error: ApiError) : Action

        data class RetryLoading(val period: Period) : Action

        object Reload : Action
    }

    sealed interface Effect {
        data class LoadStatistics(val period: Period) : Effect

        data class ShowLoadingError(val error: ApiError) : Effect

        object Idle : Effect
    }

    sealed interface Message2 {
        data class ShowError(val message: String) : Message2
    }

    override fun onAttach() {
        super.onAttach()
        // Started is sent after super.onAttach() returns, so the base class's attach work comes
        // before the first action.
        dispatch(Action.Started)
    }

    /**
     * Hands back the state built in the property below rather than building a fresh one on each
     * call.
     */
    override fun initialState(): CourierStatisticsState = state

    /**
     * The same list supplies both the period options and the keys of the load-state map, so each
     * option has exactly one entry, e.g. three options and three Empty entries.
     */
    private val periods = listOf(Period.DAY, Period.WEEK, Period.MONTH)

    // Every period starts without loaded statistics
    private val state: CourierStatisticsState =
        CourierStatisticsState(
            periods,
            initialPeriod,
            periods.associateWith { CourierStatisticsModelState.CourierStatisticsLoadState.Empty },
            !courier.hasContracts
        )
}
