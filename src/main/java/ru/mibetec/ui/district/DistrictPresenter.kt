/*
 * Drives the district picker: it loads the region's districts, tracks the user's choice and saves
 * it before closing the flow. Each assignment to the private state runs renderState, so the other
 * methods only replace state and never draw directly. The state goes from Loading to Districts or
 * Failure, and from Failure back to Loading through retry; selection and saving act only on
 * Districts.
 */
package ru.mibetec.ui.district

import district.District
import district.DistrictId
import kotlin.properties.Delegates
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.model.district.DistrictProvider

class DistrictPresenter(
    private val coordinator: DistrictCoordinator,
    private val provider: DistrictProvider,
    private val strings: StringResources
) : BaseMoxyPresenter<DistrictView>() {

    /**
     * The initial value does not fire the observer, so nothing is drawn until the first fetch sets
     * Loading(active = true). Every later assignment redraws, even when the same state is assigned
     * again.
     */
    private var state: State by Delegates.observable(State.Loading(active = false)) { _, _, newValue ->
        renderState(newValue)
    }

    /**
     * Загрузить все доступные районы текущего региона
     */
    private fun fetchRegionDistricts(state: State = this.state) {
        // Starts only from an idle Loading. Because active = true marks a running request,
        // repeated calls never start a second one, and Districts or Failure are left untouched.
        if (state !is State.Loading || state.active) return

        provider.fetchDistricts()
            .observeOnMainFlowable()
            .doOnSubscribe { this.state = State.Loading(active = true) }
            .subscribe({ districts ->
                this.state = State.Districts(districts)
            }, { error ->
                this.state = State.Failure(error)
                // The state switches to Failure first, so the retry row is drawn before the
                // one-shot error message.
                viewState.showError(strings.getString(R.string.district_error))
            })
            .addToLifecycle()
    }

    /**
     * Подтвердить выбор района: сохранить выбранный район
     */
    private fun onConfirmPressed(state: State) {
        // Saving needs a loaded list, a chosen district and no save already running; otherwise the
        // press is ignored.
        if (state !is State.Districts
            || state.selectedDistrictId == null
            || state.isSettingPreferred
        ) return

        // Both hooks copy the captured state. The flag is true during the save, and afterwards the
        // same selection comes back with the flag cleared, on success and on error alike.
        provider.setDistrict(state.selectedDistrictId.value)
            .observeOnMainCompletable()
            .doOnSubscribe { this.state = state.copy(isSettingPreferred = true) }
            .doOnTerminate { this.state = state.copy(isSettingPreferred = false) }
            .subscribe({
                // The flow closes only after the save completes.
                coordinator.closeFlow()
            }, {
                // The selection is kept, so confirm can be pressed again.
                viewState.showError(strings.getString(R.string.district_error))
            })
            .addToLifecycle()
    }

    /**
     * Выбрать район, если выбор ещё не сохраняется.
     */
    private fun selectDistrict(id: Long, state: State) {
        // Before districts load, or while a save runs, the current state is reassigned unchanged,
        // which still redraws. For example, tapping id 5 in Districts sets selectedDistrictId to
        // DistrictId(5).
        this.state = if (state !is State.Districts || state.isSettingPreferred) {
            state
        } else {
            state.copy(selectedDistrictId = DistrictId(id))
        }
    }

    /**
     * Отрисовать состояние.
     */
    private fun renderState(state: State) {
        // Loading gives one progress row and Failure one retry row. Districts gives one row per
        // district, marking only the row whose id equals selectedDistrictId; for example, three
        // districts with the second chosen give three rows with the middle one selected.
        val items = when (state) {
            is State.Loading -> listOf(ProgressItem)
            is State.Failure -> listOf(RetryItem(strings.getString(R.string.district_error)))
            is State.Districts -> {
                // An empty list shows a single message instead of rows.
                if (state.districts.isEmpty())
                    listOf(
                        MessageItem(
                            strings.getString(R.string.district_empty),
                        )
                    )
                else state.districts.map { district ->
                    DistrictItem(
                        district.id,
                        district.name,
                        district.id == state.selectedDistrictId
                    )
                }
            }
        }
        // Confirm is visible for any Districts state, an empty list included, but enabled only
        // once a district is chosen. In Loading and Failure it is hidden and disabled.
        viewState.setConfirmEnabled(state is State.Districts && state.selectedDistrictId != null)
        viewState.setConfirmVisible(state is State.Districts)
        viewState.showItems(items)
    }

    fun onConfirmPressed() {
        onConfirmPressed(state)
    }

    fun onDistrictSelected(id: Long) {
        selectDistrict(id, state)
    }

    fun onRetryPressed() {
        // Acts only from Failure: resetting to idle Loading draws the progress row and lets the
        // fetch guard pass.
        state.takeIf { it is State.Failure }?.let {
            state = State.Loading(active = false)
            fetchRegionDistricts(state)
        }
    }

    fun onBackPressed() {
        coordinator.closeFlow()
    }

    /**
     * The first fetch starts from the initial idle Loading. The header texts are sent once, and
     * the view state keeps them for later attaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchRegionDistricts()

        viewState.showHeader(
            header = strings.getString(R.string.district_title),
            subheader = strings.getString(R.string.district_subtitle),
            confirm = strings.getString(R.string.district_confirm)
        )
    }

    /**
     * Loading.active tells a running request from an idle one. Districts carries the chosen id and
     * whether a save is running.
     */
    private sealed interface State {
        data class Loading(val active: Boolean) : State
        data class Failure(val throwable: Throwable) : State
        data class Districts(
            val districts: List<District>,
            val selectedDistrictId: DistrictId? = null,
            val isSettingPreferred: Boolean = false
        ) : State
    }
}
