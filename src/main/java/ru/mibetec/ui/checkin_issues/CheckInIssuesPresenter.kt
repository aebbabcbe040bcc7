/*
 * Runs the screen where a courier picks a check-in issue for one address of an order, then either
 * fails the delivery at once or moves on to a follow-up screen. On first attach it sets fixed
 * texts and loads the issue list from FailDeliveryService. selectIssue stores the choice and
 * changes the submit label, and onSubmitClicked branches on whether that issue has allowedFields.
 * A failed submit is turned into a CheckinStatus and passed to showError; onErrorDismissed later
 * uses that status to decide whether to end the flow.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location
import com.delivery.korea.R

import checkin.CheckinIssue
import checkin.CheckinStatus

import navigation.AppRouter

import app.base.Schedulers

import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.OrderBatchRepository

class CheckInIssuesPresenter(
    private val orderId: String,
    private val addressId: String,
    private val courierLocation: Location?,
    private val failedDeliveryProvider: FailDeliveryService,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchRepository,
    private val router: AppRouter,
    private val checkInIssuesScreenFactory: CheckInIssuesScreenFactory,
    private val strings: StringResources
) : BaseMoxyPresenter<CheckInIssuesView>() {

    /**
     * Runs in the constructor through blockingGet, so creating the presenter waits for the
     * repository, and an error from it is thrown out of construction.
     */
    private val order: Order = orderProvider.getOrder(orderId).blockingGet()
    /**
     * Construction throws a NullPointerException when the order has no address whose id equals
     * addressId.
     */
    private val address: Address = order.addresses.firstOrNull { it.id == addressId }!!

    /**
     * Null until the first load succeeds, then replaced on each successful load.
     */
    private var issues: List<CheckinIssue>? = null
    /**
     * Kept across reloads: loadIssues sends it back to the view after every successful load, so a
     * retry keeps the courier's choice.
     */
    private var selectedIssue: CheckinIssue? = null

    fun onCloseClicked() {
        router.exit()
    }

    fun selectIssue(issue: CheckinIssue?) {
        selectedIssue = issue

        // The submit label depends on whether the issue asks for extra fields
        if (issue?.allowedFields.isNullOrEmpty()) {
            viewState.setSubmitText(strings.getString(R.string.checkin_issues_default_title))
        } else {
            viewState.setSubmitText(strings.getString(R.string.checkin_issues_allowed_fields_title))
        }
    }

    fun onErrorDismissed(error: CheckinStatus) {
        // Only Ready and Loading end the whole flow; after Idle or InvalidFields the courier stays
        // here and can submit again.
        if (error == CheckinStatus.Ready || error == CheckinStatus.Loading) {
            router.finishFlow()
        }
    }

    fun onSubmitClicked() {
        val currentSelectedIssue = selectedIssue
        if (currentSelectedIssue == null) {
            viewState.showSelectIssueHint()
            return
        }
        // With no allowedFields the delivery is failed from here; otherwise this screen is
        // replaced by the factory's follow-up screen for the same order, address, issue and
        // location.
        if (currentSelectedIssue.allowedFields.isEmpty()) {
            failDelivery(currentSelectedIssue)
        } else {
            router.replaceWith(
                checkInIssuesScreenFactory.createScreen(
                    orderId = orderId,
                    addressId = addressId,
                    checkinIssue = currentSelectedIssue,
                    courierLocation = courierLocation
                )
            )
        }
    }

    fun onRetryClicked() {
        loadIssues()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subtitle and the initial submit label use the same string resource.
        viewState.setSubtitle(strings.getString(R.string.checkin_issues_default_title))
        viewState.showInfoTexts(
            strings.getString(R.string.checkin_issues_info_title),
            strings.getString(R.string.checkin_issues_info_message)
        )
        viewState.setSubmitText(strings.getString(R.string.checkin_issues_default_title))

        loadIssues()
    }

    private fun failDelivery(selectedIssue: CheckinIssue) {
        failedDeliveryProvider.failDelivery(
            orderId, addressId,
            selectedIssue,
            courierLocation,
            null,
            null
        )
            .observeOn(Schedulers.main())
            .doOnSubscribe { viewState.lockInput() }
            .doOnTerminate { viewState.unlockInput() }
            .compose(
                DelayedProgressCompletableTransformer(
                    {
                        // The first lambda swaps the submit button for a progress indicator and
                        // the second swaps it back; DelayedProgressCompletableTransformer decides
                        // when each one runs.
                        viewState.hideSubmitButton()
                        viewState.showSubmitProgress()
                    },
                    {
                        viewState.showSubmitButton()
                        viewState.hideSubmitProgress()
                    }
                )
            )
            .subscribe(
                {
                    router.finishFlow()
                },
                { error ->
                    val checkinStatus = (error as? FailDeliveryException)?.error ?: CheckinStatus.Idle
                    val errorMessage = strings.getString(R.string.checkin_issues_error_title)

                    // All four statuses share one title and differ only in the message; the status
                    // is also passed on so onErrorDismissed can tell which case was shown.
                    when (checkinStatus) {
                        CheckinStatus.Idle, is CheckinStatus.InvalidFields -> viewState.showError(
                            checkinStatus,
                            errorMessage,
                            strings.getString(R.string.checkin_issues_generic_error_message)
                        )

                        CheckinStatus.Ready -> viewState.showError(
                            checkinStatus,
                            errorMessage,
                            strings.getString(R.string.checkin_issues_ready_error_message)
                        )

                        CheckinStatus.Loading -> viewState.showError(
                            checkinStatus,
                            errorMessage,
                            strings.getString(R.string.checkin_issues_loading_error_message)
                        )
                    }
                }
            )
            .addToLifecycle()
    }

    private fun loadIssues() {
        // Uses the address found at construction; setLoading(true) is sent on subscribe and
        // setLoading(false) on success or error.
        failedDeliveryProvider.loadCheckinIssues(address)
            .observeOn(Schedulers.main())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnTerminate { viewState.setLoading(false) }
            .subscribe(
                { allIssues ->
                    issues = allIssues
                    viewState.showIssues(issues!!)
                    viewState.showSelectedIssue(selectedIssue)
                },
                {
                    // Leaves the screen in the load-error state until onRetryClicked starts
                    // another load.
                    viewState.showLoadError()
                }
            )
            .addToLifecycle()
    }
}
