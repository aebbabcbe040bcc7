/*
 * Backs the subsidy selection screen. It loads the subsidy list from SubsidyRepository, keeps the
 * user's check state for each subsidy id plus a separate "no subsidies" flag, and re-renders the
 * whole list after every change. Each render turns the loaded subsidies into CheckableItem rows
 * followed by one NoSubsidiesItem row. On Next it either shows a warning, submits, or reports that
 * nothing was chosen. A successful submit marks the repository as selected and hands control to
 * the coordinator.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import app.base.Schedulers
import com.delivery.korea.R
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import subsidyitems.CheckableItem
import subsidyitems.NoSubsidiesItem
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import subsidies.SubsidyRepository
import selfemployed.SubsidiesCoordinator

class GovernmentSubsidiesPresenter(
    private val coordinator: SubsidiesCoordinator,
    private val shouldShowRegistrationSteps: Boolean,
    private val shouldDisplaySubsidiesWarning: Boolean,
    private val subsidiesProvider: SubsidyRepository,
    private val strings: StringResources
) : BaseMoxyPresenter<GovernmentSubsidiesView>() {

    /**
     * Kept exclusive with checked subsidies: checking a subsidy clears this flag, and setting this
     * flag unchecks every loaded subsidy.
     */
    private var noSubsidiesSelected = false
    private var subsidies: List<GovernmentSubsidy> = emptyList()
    /**
     * Check state keyed by subsidy id. An entry is created from isActive on first render and
     * afterwards changes only through user actions, so it survives reload.
     */
    private val selectedSubsidies: HashMap<Long, Boolean> = hashMapOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSubsidies()

        if (!shouldShowRegistrationSteps) {
            viewState.hideRegistrationSteps()
        }
    }

    private fun loadSubsidies() {
        subsidiesProvider
            .subsidyList
            .retrieveCurrentData().toObservable()
            .observeOn(Schedulers.mainScheduler)
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({
                subsidies = it
                renderSubsidies()
            }, {
                viewState.showError(it)
            }).disposeBeforeDestroy()
    }

    private fun renderSubsidies() {
        viewState.showSubsidies(
            subsidies
                .map {
                    CheckableItem(
                        it.id,
                        it.title,
                        selectedSubsidies.getOrPut(it.id) { it.isActive }
                    )
                }
                .plus(
                    NoSubsidiesItem(
                        strings.getString(R.string.government_subsidies_no_subsidies),
                        noSubsidiesSelected
                    )
                )
        )
    }

    private fun submitSelected() {
        // Recomputed from the current list, so ids in the map that match no loaded subsidy are not
        // sent.
        val apiSelection = subsidies.filter { subsidy -> selectedSubsidies[subsidy.id] ?: false }

        subsidiesProvider.submitActiveSubsidies(apiSelection)
            .observeOn(Schedulers.mainScheduler)
            .doOnSubscribe { viewState.showNextStepProgress() }
            .doOnTerminate { viewState.hideNextStepProgress() }
            .subscribe({
                subsidiesProvider.isSubsidiesSelected = true
                coordinator.onSubsidiesSubmitted()
            }, {
                viewState.showMessage(strings.getString(R.string.self_employed_registration_server_error))
            }).disposeBeforeDestroy()
    }

    fun onSubsidyChecked(id: Long, isChecked: Boolean) {
        selectedSubsidies[id] = isChecked

        if (isChecked && noSubsidiesSelected) {
            noSubsidiesSelected = false
        }

        renderSubsidies()
    }

    fun onNextPressed() {
        val selection = selectedSubsidies.filter { it.value }
        // Ids without a matching loaded subsidy are dropped, so the warning lists only titles that
        // would actually be submitted.
        val apiSelection = selection.mapNotNull { e -> subsidies.firstOrNull { it.id == e.key } }
        
        if (apiSelection.isNotEmpty()) {
            if (shouldDisplaySubsidiesWarning) {
                viewState.showWarning(apiSelection.map { it.title })
            } else {
                submitSelected()
            }
        } else {
            // When no subsidy is chosen, an empty selection is submitted only if "no subsidies" is
            // explicitly checked.
            if (noSubsidiesSelected) {
                submitSelected()
            } else {
                viewState.showNoSubsidiesError()
            }
        }
    }

    fun onNoSubsidiesChecked(isChecked: Boolean) {
        noSubsidiesSelected = isChecked

        if (noSubsidiesSelected) {
            subsidies.forEach { selectedSubsidies[it.id] = false }
        }

        renderSubsidies()
    }

    fun reload() {
        loadSubsidies()
    }

    /**
     * Submits directly, skipping the warning check that onNextPressed applies.
     */
    fun onSubmit() {
        submitSelected()
    }

}
