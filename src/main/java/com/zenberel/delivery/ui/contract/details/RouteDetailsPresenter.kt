/*
 * Drives a route details screen by turning contract state into view items and turning user actions
 * into service calls. On attach it subscribes to the contract update stream, starts a reload, and
 * registers a push callback that it removes on detach. Each stream emission is stored in
 * lastContractResult, whose observer renders Loaded contracts and starts a one-time onboarding
 * preload. Arrival, cancellation and refresh actions call their services and map the outcomes to
 * view messages. All callbacks observe on the main thread, where the presenter's mutable flags are
 * read and written.
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Handler
import app.base.Schedulers
import app.log.CrashReporter
import app.log.Logger
import com.delivery.korea.R
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.ContractResult
import com.zenberel.delivery.model.contract.manualassign.ManualAssignService
import com.zenberel.delivery.model.contract.manualassign.results.SetArrivedAtStartPointResult
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import onboarding.Onboarding
import push.PushNotification
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.base.utils.observeOnMainFlowable

class RouteDetailsPresenter(
    private val contractRepositoryContract: ContractProvider,
    private val timeslotProvider: TimeslotsContract,
    private val strings: StringResources,
    private val manualAssignProvider: ManualAssignService,
    private val mapper: RouteDetailsItemMapper,
    private val onboardingProvider: OnboardingRepository,
    private val manager: AuthorizationManager,
    private val mainThreadHandler: Handler,
    private val globalPushHandlerContract: GlobalPushHandlerContract
) : BasePresenter<RouteDetailsView>() {

    private var isFirstLoad = true

    /**
     * Passed to the mapper on every render; setDetailsExpanded only stores it, so a change shows
     * on the next showContract call.
     */
    private var isDetailsExpanded = false

    /**
     * Every assignment pushes the value to the view, so the header is expanded while update() is
     * in flight and collapsed again by its doFinally.
     */
    private var isContractUpdating: Boolean by Delegates.observable(false) { _, _, isContractUpdating ->
        view?.setHeaderExpanded(isContractUpdating)
    }

    /**
     * Every emission is stored, but only Loaded results render and preload; after a non-Loaded
     * emission, onTimeSlotPressed throws.
     */
    private var lastContractResult: ContractResult by Delegates.observable<ContractResult>(ContractResult.NotLoaded) { _, _, newValue ->
        if (newValue is ContractResult.Loaded) {
            showContract(newValue.contract)
            preloadOnboarding(newValue.contract)
        }
    }

    /**
     * Stays null until preloading succeeds; showContract passes it to the mapper either way.
     */
    private var preloadedOnboarding: Onboarding? = null
    /**
     * Never reset, so once set (even after an error) no further preload starts for this presenter.
     */
    private var preloadSubscription: Disposable? = null

    /**
     * Posting to mainThreadHandler runs update() on that handler's thread rather than inside the
     * push dispatch.
     */
    private val pushListener = object : GlobalPushHandlerContract.Callback {
        override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE) {
                // Reload the contract when long-idle cancellation becomes available
                mainThreadHandler.post { update() }
            }
            // Every push, handled or not, returns NO_ACTION.
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * A failed call is shown to the user exactly like an Unknown result, then reported.
     */
    private fun onArrivalFailure(e: Throwable) {
        onArrivalSuccess(SetArrivedAtStartPointResult.Unknown)
        CrashReporter.recordException(e)
    }

    /**
     * Success maps to no message and hides the order list; each other result maps to a string
     * resource shown as the title.
     */
    private fun onArrivalSuccess(result: SetArrivedAtStartPointResult) {
        val message = when (result) {
            is SetArrivedAtStartPointResult.Success -> null
            is SetArrivedAtStartPointResult.NoActiveContract -> R.string.error_modern_courier_has_no_active_contract
            is SetArrivedAtStartPointResult.UnableToPerform -> R.string.error_modern_unable_to_perform
            is SetArrivedAtStartPointResult.NoInternet -> R.string.generic_no_internet
            is SetArrivedAtStartPointResult.Unknown -> R.string.error_unknown
        }
        if (message == null) {
            view!!.hideOrderList()
        } else {
            view!!.showTitle(strings.getString(message))
        }
    }

    /**
     * Refreshes the contract without a notification and the courier, then shows the success
     * message.
     */
    private fun onCancellationSuccess(
    ) {
        contractRepositoryContract.updateWithoutNotification()
        manager.courier?.update()

        view?.showMessage(
            strings.getString(R.string.route_cancel_success_title),
            strings.getString(R.string.route_cancel_success_message)
        )
    }

    /**
     * AfterContract is keyed by the contract's timeSlotId, and ignoreViewed = true passes that
     * flag to the repository.
     */
    private fun preloadOnboarding(contract: DetailedContract) {
        if (preloadedOnboarding == null && preloadSubscription == null) {
            preloadSubscription = onboardingProvider
                .fetchNonViewedOnboarding(
                    OnboardingDisplayLocation.AfterContract(contract.timeSlotId),
                    ignoreViewed = true
                )
                .observeOn(Schedulers.mainScheduler)
                .subscribe(
                    { onboarding ->
                        preloadedOnboarding = onboarding
                        // The observer rendered this contract before preloading finished, so it is
                        // rendered again to include the onboarding.
                        showContract(contract)
                    },
                    { error ->
                        Logger.errorWithStackTrace("Failed to load contract onboarding", error)
                    }
                )
        }
    }

    private fun showContract(contract: DetailedContract) {
        view?.showItems(mapper.createRouteDetailsItems(contract, preloadedOnboarding, isDetailsExpanded))
    }

    /**
     * Results reach the screen only through this stream; after its error callback fires, Rx
     * delivers nothing further until the next attach resubscribes.
     */
    private fun subscribeForRoute() {
        val disposable = contractRepositoryContract.subscribeForContractUpdates()
            .subscribeOn(app.base.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> lastContractResult = state },
                { error ->
                    Logger.errorTaggedWithStackTrace(
                        "RouteDetailsPresenter",
                        "error updating contract",
                        error
                    )

                    view?.showMessage(
                        strings.getString(R.string.error),
                        strings.getString(R.string.error_unknown)
                    )
                })

        disposable.disposeAfterDetach()
    }

    /**
     * update() results are not used here; new data arrives through subscribeForRoute via
     * lastContractResult.
     */
    private fun update() {
        // Drops overlapping calls, e.g. a pull-to-refresh during a push-triggered reload is
        // ignored until the first one finishes.
        if (isContractUpdating) {
            return
        }
        isContractUpdating = true
        // doFinally clears the flag on success, error or disposal, so a detach mid-update does not
        // leave refresh blocked.
        val disposable = contractRepositoryContract
                .update()
                .observeOnMain()
                .doFinally { isContractUpdating = false }
                .subscribe(
                        { },
                        { error ->
                            val isNetworkError = (error as? ApiException)?.error?.codes?.contains(
                                    ApiErrorCode.NETWORK_ERROR
                            ) == true
                            // Only an ApiException whose codes include NETWORK_ERROR counts as a
                            // network error; any other error is logged and reported as unknown.
                            if (isNetworkError) {
                                view?.showEmptyState()
                            } else {
                                Logger.errorTaggedWithStackTrace("RouteDetailsPresenter", "failure after contract update", error)

                                view?.showMessage(strings.getString(R.string.error), strings.getString(R.string.error_unknown))
                            }
                        }
                )

        disposable.disposeAfterDetach()
    }

    /**
     * Errors are swallowed and the subscription is not tied to the view lifecycle.
     */
    private fun updateCourierLocation() {
        val disposable = LocationTrackingManager.acquireCurrentLocation()
                .subscribe({}, {})
        disposable.ignore()
    }

    fun onScreenShown() {
        updateCourierLocation()
        view?.showNavigationRoute()
    }

    /**
     * Result handling is in onArrivalSuccess and onArrivalFailure.
     */
    fun onConfirmArrivalPressed() {
        val arrivalDisposable = manualAssignProvider.setArrivedAtStartPoint()
            .observeOnMainFlowable()
            .subscribe(this::onArrivalSuccess, this::onArrivalFailure)

        arrivalDisposable.disposeAfterDetach()
    }

    /**
     * Shares update()'s network check, but non-network errors here are not logged.
     */
    fun onContractCancellationAcceptClicked(contractId: Long) {
        val disposable = contractRepositoryContract.abandonContract(contractId)
            .observeOnMain()
            .subscribe(
                this::onCancellationSuccess,
                { error ->
                    val isNetworkError = (error as? ApiException)?.error?.codes?.contains(
                        ApiErrorCode.NETWORK_ERROR
                    ) == true
                    if (isNetworkError) {
                        view?.showEmptyState()
                    } else {
                        view?.showMessage(
                            strings.getString(R.string.error),
                            strings.getString(R.string.error_unknown)
                        )
                    }
                }
            )

        disposable.disposeAfterDetach()
    }

    /**
     * contractId only identifies the dialog's target; the fee data comes from the last loaded
     * contract, and without one this throws IllegalStateException.
     */
    fun onTimeSlotPressed(contractId: Long) {
        val contract = (lastContractResult as? ContractResult.Loaded)?.contract
            ?: throw IllegalStateException("should not be called when entity is null")

        val cancellationSpec = CancellationConfirmationMessageSpec(
            contract.startedDateTime,
            contract.abandonFeeApplyStart,
            contract.contractAbandonFee,
            contract.contractLateAbandonFee,
            contract.isChargeAbandonFeeAsLate
        )

        // The timeslot provider picks the message from the spec, which is then resolved through
        // strings.
        val message = timeslotProvider.getCancellationMessage(cancellationSpec).create(strings)

        view?.showCancelRouteDialog(message, contractId)
    }

    fun onFullTariffDetailsClicked(details: TariffDetails) {
        view?.showFullTariffDetails(details)
    }

    fun setDetailsExpanded(isExpanded: Boolean) {
        isDetailsExpanded = isExpanded
    }

    fun onRefresh() {
        update()
    }

    fun onOnboardingClicked() {
        // preloadedOnboarding is set only by a successful preload in preloadOnboarding.
        view?.showOnboarding(preloadedOnboarding!!)
    }

    fun onUrlClicked(url: String) {
        view?.showError(url)
    }

    /**
     * Subscribing before update() means the reload's result is delivered through the new stream
     * subscription.
     */
    override fun onViewAttached(view: RouteDetailsView) {
        subscribeForRoute()

        if (isFirstLoad) {
            isFirstLoad = false
        }

        update()

        globalPushHandlerContract.addCallback(pushListener)
    }

    /**
     * Removing the callback stops pushes from calling update() while no view is attached.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        globalPushHandlerContract.removeCallback(pushListener)
    }
}
