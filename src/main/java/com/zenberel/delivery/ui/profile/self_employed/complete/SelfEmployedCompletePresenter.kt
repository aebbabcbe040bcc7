/*
 * Holds the logic of the completed self-employment screen and talks to the fragment only through
 * viewState. On first attach it watches the subsidy list to show or hide the warning, logs
 * registration-completed analytics when registration is open, and sends the stored bank details.
 * Stopping is a two-step flow: the click asks the view for confirmation, and only the confirmed
 * callback calls cancelSelfEmployed, with progress shown around it. Subscriptions are registered
 * with disposeBeforeDestroy, so they end with the presenter.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import app.base.Schedulers
import coordinators.SelfEmployedFlowCoordinator as Coordinator
import app.selfemployed.SelfEmployedSource
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SelfEmployedRegistrationCompleted
import subsidies.SubsidyRepository

class SelfEmployedCompletePresenter(
    private val coordinator: Coordinator,
    private val wrapper: CourierWrapper,
    private val selfEmployedProvider: SelfEmployedSource,
    private val subsidiesProvider: SubsidyRepository,
    private val strings: StringResources,
) : BaseMoxyPresenter<SelfEmployedCompleteView>() {
    fun openSubsidiesLink() {
        coordinator.openSelfEmployedInfo()
    }

    fun onStopSelfEmployedClicked() {
        viewState.showStopBeingSelfEmployedConfirmation()
    }

    /**
     * doFinally hides the progress after either success or error. The success handler is empty,
     * and any error is replaced by one fixed server-error string.
     */
    fun onStopBeingSelfEmployedConfirmed() {
        selfEmployedProvider.cancelSelfEmployed()
            .observeOn(Schedulers.main())
            .doOnSubscribe {
                viewState.showProgress()
            }
            .doFinally {
                viewState.hideProgress()
            }
            .subscribe({}, {
                viewState.showError(strings.getString(R.string.self_employed_registration_server_error))
            })
            .disposeBeforeDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs again on each emission. When data is null, filtering gives null, so the warning is
        // hidden.
        subsidiesProvider.subsidyList.observable.observeOn(Schedulers.main()).subscribe {
            val subsidies = it.data?.filter { s -> s.isActive }

            // Shows the warning only if at least one subsidy is active and isCashlessOrdersStable
            // is true. For example, three subsidies with one active send a single title.
            if (!subsidies.isNullOrEmpty() && selfEmployedProvider.isCashlessOrdersStable()) {
                viewState.displayGovernmentSubsidiesWarning(subsidies.map { s -> s.title })
            } else {
                viewState.hideSubsidiesWarning()
            }
        }.disposeBeforeDestroy()

        // Marks every registration step as opened, then logs completion. Because this is in
        // onFirstViewAttach, it runs once per presenter.
        if (selfEmployedProvider.isRegistrationOpened()) {
            SelfEmployedRegistrationStep.values().forEach { step ->
                step.trackStepOpened(true)
            }
            Analytics.logEvent(SelfEmployedRegistrationCompleted)
        }

        // A missing bank id or account is shown as an empty field, not as null.
        val bic = wrapper.model.bankId ?: ""
        val account = wrapper.model.bankAccount ?: ""
        viewState.setBankDetails(bic, account)
    }
}
