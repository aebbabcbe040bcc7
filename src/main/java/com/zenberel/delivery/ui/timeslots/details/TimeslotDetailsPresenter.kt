/*
 * Drives a details screen for one timeslot. It keeps a single State (Initial, Details or Failure);
 * every assignment to that state rebuilds the adapter rows, the footer buttons and the abandon-fee
 * hint, and pushes them to the view. Attaching the view registers a push callback, renders the
 * cached state, starts a load and starts a periodic timer; detaching removes the callback. Certain
 * pushes and the timer trigger reloads. Footer taps go through handleAction, which opens dialogs
 * whose answers come back through onCancellationConfirmed or onConfirmBookingClicked.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import androidx.annotation.StringRes
import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.getTransportTypeIcon
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.adapters.items.confirmation.ConfirmationItem
import com.zenberel.delivery.ui.adapters.items.onboarding.OnboardingItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.slotrules.RulesItem
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import com.zenberel.delivery.ui.timeslots.format as formatPayment
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem as LoadingItem
import app.log.Logger
import onboarding.Onboarding
import org.joda.time.DateTime
import org.joda.time.Duration
import push.PushNotification
import push.isTariffCancelledPush
import rows.CommentItem
import rows.IconRowItem
import rows.InfoRowItem
import rows.KeyPointItem
import rows.TagsItem
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.isZero
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.observeOnMainSingle
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotDetailsOpenedEvent
import ru.mibetec.model.analytics.events.TimeSlotRepeatShiftTapEvent
import ru.mibetec.model.analytics.events.TimeslotEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import app.base.Schedulers
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

class TimeslotDetailsPresenter(
    private val timeslotDetailsArg: TimeslotKey,
    isAnalyticsSent: Boolean,
    private val clock: Clock,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val formatter: DateFormatterApi,
    private val region: Region,
    private val onboardingProvider: OnboardingRepository,
    private val strings: StringResources,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val timeslotDetailsProvider: TimeslotDetailsProvider,
    private val appConfigProviderContract: AppConfigRepository,
    private val timeslotsProviderContract: TimeslotsContract,
    private val contractProvider: ContractProvider,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val mainThreadHandler: Handler
) : BasePresenter<TimeslotDetailsView>() {
    /**
     * Starts from the constructor argument and is set to true once the opened event has been
     * logged, so a caller can read it back and pass it into a later presenter to avoid logging
     * again.
     */
    var isAnalyticsSent: Boolean = isAnalyticsSent
        private set
    /**
     * Holds the current details load so that refresh can dispose it before starting another one.
     * Two loads therefore never race to assign lastKnownState.
     */
    private var refreshDisposable: Disposable? = null
    private var isTariffExpanded = false
    /**
     * Every assignment, including one to the same value, forwards the new flag to
     * view.setActionEnabled. onViewAttached repeats it for a newly attached view because the
     * observer only fires on change.
     */
    private var isCancelProgressVisible by Delegates.observable(false) { _, _, new ->
        view?.setActionEnabled(new)
    }
    /**
     * Stays null until the after-contract onboarding fetch succeeds. While it is null,
     * buildHelpRow yields no row and onHelpClicked must not be reached.
     */
    private var onboardingState: Onboarding? = null
    /**
     * Set when the onboarding fetch starts and never cleared. The fetch is therefore started at
     * most once per presenter, even if it fails.
     */
    private var onboardingDisposable: Disposable? = null

    /**
     * Delegates.observable calls renderState on every set, even when the new value equals the old
     * one. Reassigning the current state is how callers force a re-render.
     */
    private var lastKnownState: State by Delegates.observable(
        State.Initial(timeslotDetailsArg)
    ) {
            property, oldValue, newValue: State ->
        renderState(newValue)
    }

    /**
     * Reacts only to the long-idle-cancellation-available push and to tariff-cancelled pushes.
     * Every push, matching or not, gets NO_ACTION back, so this listener never consumes one.
     */
    private val pushListener = object : GlobalPushHandlerContract.Callback {
        override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {

            if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE || pushNotification.isTariffCancelledPush()) {
                // The reload is posted through mainThreadHandler instead of being called directly,
                // so the state change and rendering run on that handler's thread rather than on
                // whatever thread delivers the push.
                mainThreadHandler.post {
                    refresh()
                }
            }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * Maps a load error to the next state. Only the first load, while the state is still Initial,
     * turns into Failure. Later errors return the current Details or Failure unchanged, and
     * assigning that re-renders the same content.
     */
    private fun recoverFromError(throwable: Throwable) =
        // Keep already loaded data if only error occurred
        if (lastKnownState is State.Initial) {
            State.Failure(throwable)
        } else {
            lastKnownState
        }

    /**
     * Initial shows a loading row, Details holds loaded data, and Failure shows a retry row. Only
     * refresh, and the success path of onConfirmBookingClicked, assign new states.
     */
    private sealed class State {
        data class Initial(val arg: TimeslotKey) : State()
        data class Details(val details: ShiftDetails) : State()
        data class Failure(val throwable: Throwable) : State()
    }

    /**
     * Builds the whole screen from one state. The Details branch also has side effects on every
     * render: it may start the onboarding fetch and may log the opened event. Both are guarded
     * internally so that they run once.
     */
    private fun renderState(state: State) {
        val viewSection = when (state) {
            is State.Initial -> {
                TimeslotDetailsView.TimeslotDetailsSection(
                    listOf(LoadingItem),
                    emptyList(),
                    null
                )
            }
            is State.Details -> {
                // The fee is computed against the current time on each render, so the periodic
                // re-render in onViewAttached can switch the buttons and hint once the fee-apply
                // time passes.
                val feeSum = calculateFee(state.details, clock.now())

                ensureAfterContractOnboarding(state.details)

                trackAnalytics(state.details)

                // listOfNotNull drops every builder that returned null. The screen therefore only
                // contains rows whose data is present, in the fixed order listed here.
                TimeslotDetailsView.TimeslotDetailsSection(
                    items = listOfNotNull(
                        buildConfirmationHint(state.details.booking.isCancelled, state.details.confirmationState),
                        buildPriceHeader(
                            formatPayment(state.details.payment, currencyFormatUtils, strings),
                            state.details
                        ),
                        buildHelpRow(),
                        buildSlotRules(state.details),
                        buildTimeRow(state.details),
                        buildBuyoutRow(state.details),
                        buildTransportRow(state.details),
                        buildConfirmationRow(state.details.isConfirmationEnabled),
                        buildTagsRow(state.details),
                        buildKeyPointRow(R.string.timeslots_details_label_start, state.details.startGeoKeyPoint),
                        buildKeyPointRow(R.string.timeslots_details_label_finish, state.details.finishGeoKeyPoint),
                        buildCommentRow(state.details)
                    ),
                    buttons = buildActions(state.details, feeSum),
                    hint = buildAbandonFeeHint(state.details, feeSum)
                )
            }
            is State.Failure -> {
                TimeslotDetailsView.TimeslotDetailsSection(
                    listOf(
                        RetryItem(strings.getString(errorTitle(state.throwable)))
                    ),
                    emptyList(),
                    null
                )
            }
        }
        // The location is re-sent on every render. onViewAttached also calls showLocation right
        // after its initial render.
        showLocation()
        view?.showSections(viewSection)
    }

    /**
     * The hint appears only for a positive fee on a slot that is neither Active nor Finished,
     * which leaves Available or Cancelled, and only when it is bookable. For example, an
     * Available, bookable slot with a fee of 500 gets the hint with the formatted 500.
     */
    private fun buildAbandonFeeHint(details: ShiftDetails, fee: BigDecimal): String? {
        return if (fee.isPositive() &&
            details.status !is TimeslotDetails.Status.Active &&
            details.status !is TimeslotDetails.Status.Finished &&
            details.isBookable
        ) {
            strings.formatString(
                R.string.timeslots_details_hint_abandon_fee,
                "amount" to currencyFormatUtils.formatAmount(fee)
            )
        } else {
            null
        }
    }

    /**
     * Both null and a zero maximum buyout hide the row. Any other amount, even a negative one, is
     * shown formatted.
     */
    private fun buildBuyoutRow(details: ShiftDetails): InfoRowItem? {
        val maxBuyoutAmount = details.maxBuyoutAmount
        return if (maxBuyoutAmount != null && !maxBuyoutAmount.isZero()) {
            InfoRowItem(
                R.drawable.timeslots_details_ic_buyout,
                currencyFormatUtils.formatAmount(maxBuyoutAmount),
                strings.getString(R.string.timeslots_details_hint_buyout)
            )
        } else {
            null
        }
    }

    private fun buildConfirmationRow(isConfirmationEnabled: Boolean): IconRowItem? {
        if (!isConfirmationEnabled) {
            return null
        }

        return IconRowItem(
            icon = R.drawable.ic_detail_icon_question_mark_circle,
            text = strings.getString(R.string.timeslot_confirmation_details_row)
        )
    }

    /**
     * Shows the hint when confirmation is PENDING on a booking that is not cancelled, or whenever
     * it is NOT_CONFIRMED, cancelled or not. Every other state gives no hint.
     */
    private fun buildConfirmationHint(
        isCancelled: Boolean,
        confirmationState: ContractConfirmationState
    ): AdapterItem? {
        return if ((confirmationState == ContractConfirmationState.PENDING && !isCancelled) ||
            confirmationState == ContractConfirmationState.NOT_CONFIRMED
        ) {
            return ConfirmationItem(strings.getString(R.string.timeslot_confirmation_hint))
        } else {
            null
        }
    }

    /**
     * Picks the fee by time and flag. Before contractAbandonFeeApplyDateTime the fee is zero.
     * After it, chargeAbandonFeeAsLate false selects contractAbandonFee and true selects
     * contractLateAbandonFee. For example, with an apply time of 10:00, a check at 09:59 gives 0
     * and one at 10:01 gives one of the two fees.
     */
    private fun calculateFee(details: ShiftDetails, now: DateTime): BigDecimal {
        return when {
            now.isBefore(details.contractAbandonFeeApplyDateTime) -> BigDecimal.ZERO
            !details.chargeAbandonFeeAsLate -> details.contractAbandonFee
            else -> details.contractLateAbandonFee
        }
    }

    /**
     * The when has no else branch, so it must cover every status subtype. Adding a status would
     * require a new branch here.
     */
    private fun buildActions(details: ShiftDetails, fee: BigDecimal): List<FooterButton> {
        val actions: List<FooterButton> = when (details.status) {
            is TimeslotDetails.Status.Available -> {
                listOf(
                    FooterButton(
                        text = strings.getString(R.string.timeslots_details_btn_accept),
                        type = FooterButton.ButtonType.Accept(
                            details.booking
                        )
                    )
                )
            }
            is TimeslotDetails.Status.Cancelled -> {
                // A cancelled slot offers Accept again only when it is still bookable; otherwise
                // there are no buttons.
                if (details.isBookable) {
                    listOf(
                        FooterButton(
                            text = strings.getString(R.string.timeslots_details_btn_accept),
                            type = FooterButton.ButtonType.Accept(
                                details.booking
                            )
                        )
                    )
                } else {
                    listOf()
                }
            }
            is TimeslotDetails.Status.Active -> {

                // Active slots get up to three buttons, in this order: the confirmation button,
                // repeat, and reject. Each one is dropped independently when its condition fails.
                listOfNotNull(
                    when (details.confirmationState) {
                        ContractConfirmationState.PENDING -> {
                            // Assumes a PENDING booking always has a contractId. A null here
                            // throws when the buttons are built.
                            FooterButton(
                                text = strings.getString(R.string.timeslot_confirmation_confirm_btn),
                                type = FooterButton.ButtonType.Confirm(
                                    details.booking.contractId!!
                                )
                            )
                        }
                        // A CONFIRMED contract gets a Dismiss button carrying the confirmed-state
                        // text, which handleAction ignores when tapped.
                        ContractConfirmationState.CONFIRMED -> {
                            FooterButton(
                                strings.getString(R.string.timeslot_confirmation_state_confirmed),
                                FooterButton.ButtonType.Dismiss
                            )
                        }
                        else -> null
                    },
                    if (details.hasSimilarTimeslots && details.startGeoKeyPoint != null) {
                        FooterButton(
                            text = strings.getString(R.string.timeslots_details_btn_repeat),
                            type = FooterButton.ButtonType.Repeat(
                                details.timeSlotId,
                                details.startDateTime,
                                details.mode,
                                details.booking
                            )
                        )
                    } else {
                        null
                    },

                    if (details.contractAbandonMethods.isNotEmpty()) {
                        FooterButton(
                            text = if (fee.isPositive()) {
                                strings.formatString(
                                    R.string.timeslots_details_btn_reject_fee,
                                    "amount" to currencyFormatUtils.formatAmount(fee)
                                )
                            } else {
                                strings.getString(R.string.timeslots_details_btn_reject)
                            },
                            type = FooterButton.ButtonType.Reject(
                                (details.status as TimeslotDetails.Status.Active).id,
                                details
                            )
                        )
                    } else {
                        null
                    }
                )
            }
            is TimeslotDetails.Status.Finished -> {
                if (details.hasSimilarTimeslots) {
                    listOf(
                        FooterButton(
                            text = strings.getString(R.string.timeslots_details_btn_repeat),
                            type = FooterButton.ButtonType.Repeat(
                                details.timeSlotId,
                                details.startDateTime,
                                details.mode,
                                details.booking
                            )
                        )
                    )
                } else {
                    listOf()
                }
            }
        }

        return actions
    }

    /**
     * Only a USER_BANNED first code maps to the ban title. Other codes, a missing code, and errors
     * that are not ApiException all fall back to the unknown-error title.
     */
    @StringRes
    private fun errorTitle(throwable: Throwable): Int {
        return when ((throwable as? ApiException)?.error?.firstCode) {
            ApiErrorCode.USER_BANNED -> R.string.ban_title
            else -> R.string.error_unknown
        }
    }

    private fun buildHelpRow(): OnboardingItem? {
        return onboardingState?.let {
            OnboardingItem(
                strings.getString(R.string.timeslots_details_help),
                it
            )
        }
    }

    /**
     * No header is built when the formatted payment is null. The total title is left blank for
     * Active, Available and bookable Cancelled slots, and shown for the remaining cases.
     */
    private fun buildPriceHeader(slotFormattedCost: String?, details: ShiftDetails): PriceHeaderViewItem? {
        if (slotFormattedCost == null) {
            return null
        }

        val totalRow = PriceHeaderViewItem.PaymentRow(
            title =
                if (details.status is TimeslotDetails.Status.Active ||
                    details.status is TimeslotDetails.Status.Available ||
                    (details.status is TimeslotDetails.Status.Cancelled && details.isBookable)
                ) {
                    ""
                } else {
                    strings.getString(R.string.route_details_earnings_total_title)
                },
            value = slotFormattedCost
        )

        return PriceHeaderViewItem(
            totalRow,
            null,
            details.shortTariffDetails?.let {
                apiTemplateFormatter.format(it, intervalFormat = DateFormatter.IntervalFormat.FULL)
            },
            isTariffExpanded,
            details.paymentDetailRows.map {
                PriceHeaderViewItem.PaymentSectionLine(
                    apiTemplateFormatter.format(it.amount),
                    apiTemplateFormatter.format(it.title)
                )
            },
            details.fullTariffDetails,
            false,
            0
        )
    }

    /**
     * Always returns a row. The server title and URL win; otherwise the local string and the
     * default contract instruction URL from the client config are used.
     */
    private fun buildSlotRules(details: ShiftDetails): RulesItem {
        // Fall back to the local rules title and the rules url from the app config
        val rulesTitle = details.rulesTitle ?: strings.getString(R.string.read_route_rules)
        val rulesUrl = details.rulesUrl ?: appConfigProviderContract.clientConfig.defaultContractInstructionUrl

        return RulesItem(
            title = rulesTitle,
            url = rulesUrl
        )
    }

    private fun buildCommentRow(details: ShiftDetails): CommentItem? {
        return details.note?.let { CommentItem(it) }
    }

    private fun buildKeyPointRow(
        @StringRes label: Int,
        point: TimeslotDetails.KeyPoint?
    ): KeyPointItem? {
        // A key point without a name yields no row, even if it has coordinates.
        return if (point != null && point.name != null) {
            KeyPointItem(strings.getString(label), point.name)
        } else {
            null
        }
    }

    private fun buildTagsRow(details: ShiftDetails): AdapterItem? {
        return if (details.tags.isNotEmpty()) {
            TagsItem(strings.getString(R.string.timeslots_details_label_tags), details.tags)
        } else {
            null
        }
    }

    private fun buildTransportRow(details: ShiftDetails): IconRowItem? {
        // An exhaustive when over the transport enum. UNDEFINED hides the row, and every other
        // value gets its icon and a matching label.
        return when (details.transportType) {
            Timeslot.TransportType.UNDEFINED -> null
        Timeslot.TransportType.BICYCLE -> IconRowItem(
            details.transportType.getTransportTypeIcon(),
            strings.getString(R.string.timeslots_details_label_transport_bicycle)
        )
        Timeslot.TransportType.PEDESTRIAN -> IconRowItem(
            details.transportType.getTransportTypeIcon(),
            strings.getString(R.string.timeslots_details_label_transport_pedestrian)
        )
        Timeslot.TransportType.VEHICLE -> IconRowItem(
            details.transportType.getTransportTypeIcon(),
            strings.getString(R.string.timeslots_details_label_transport_vehicle)
        )
        }
    }

    /**
     * Start and finish are converted to the region's time zone before formatting, so the shown
     * times are region-local, for example "10:00 - 14:00".
     */
    private fun buildTimeRow(details: ShiftDetails): InfoRowItem {
        val startTime = details.startDateTime
            .toDateTime(region.dateTimeZone)
        val endTime = details.finishDateTime
            .toDateTime(region.dateTimeZone)
        var timeslotDateTime =
            formatter.formatDateTime(DateFormatter.Format.TIME, startTime) +
                " - " +
                formatter.formatDateTime(DateFormatter.Format.TIME, endTime)

        // Add date if needed
        if (clock.today() != startTime.toLocalDate()) {
            val dateRepresentation = formatter.formatLocalDate(
                DateFormatter.Format.DATE_LONG_NO_YEAR,
                startTime.toLocalDate()
            )

            timeslotDateTime = "$dateRepresentation, $timeslotDateTime"
        }

        return InfoRowItem(
            R.drawable.common_ic_clock,
            timeslotDateTime,
            strings.getString(R.string.timeslots_details_hint_interval)
        )
    }

    private fun ensureAfterContractOnboarding(details: ShiftDetails) {
        // Both checks are needed. onboardingState stops a fetch after success, and
        // onboardingDisposable stops a second fetch while one is running or after one has failed.
        if (onboardingState == null && onboardingDisposable == null) {
            onboardingDisposable = onboardingProvider.fetchNonViewedOnboarding(
                OnboardingDisplayLocation.AfterContract(details.timeSlotId),
                true
            )
                .observeOn(Schedulers.mainThread)
                .subscribe(
                    {
                        onboardingState = it
                        // The help row depends on onboardingState, so the current state is
                        // rendered again once the onboarding arrives.
                        renderState(lastKnownState)
                    },
                    {
                        Logger.errorWithStackTrace("Failed to load contract onboarding", it)
                    }
                )
        }
    }

    /**
     * Logs the opened event at most once. The flag is set before logging, so later renders skip
     * it. Every status other than Available is reported as BOOKED, and the mode name is
     * lower-cased with the root locale.
     */
    private fun trackAnalytics(details: ShiftDetails) {
        if (isAnalyticsSent) {
            return
        }
        isAnalyticsSent = true

        val timeslotStatus = if (details.status is TimeslotDetails.Status.Available) {
            TimeslotEvents.Status.AVAILABLE
        } else {
            TimeslotEvents.Status.BOOKED
        }
        Analytics.logEvent(
            TimeSlotDetailsOpenedEvent(
                timeslotStatus,
                details.mode.name.lowercase(Locale.ROOT)
            )
        )
    }

    /**
     * Disposing the previous load first means only the newest response can assign the state.
     */
    private fun refresh() {
        refreshDisposable?.dispose()

        // A Failure is reset to Initial so that the retry shows the loading row again. Any other
        // state is reassigned as is, which re-renders the loaded data while the load runs.
        lastKnownState =
            if (lastKnownState is State.Failure) State.Initial(timeslotDetailsArg) else lastKnownState

        // Errors never reach the subscriber, because onErrorReturn turns them into a state through
        // recoverFromError.
        refreshDisposable = timeslotDetailsProvider.getTimeslotDetails(timeslotDetailsArg)
            .map<State> { State.Details(it) }
            .onErrorReturn { recoverFromError(it) }
            .observeOn(Schedulers.mainThread)
            .subscribe { state ->
                lastKnownState = state
            }
            .trackOnDetach()
    }

    /**
     * Precondition: details are loaded and a view is attached. Otherwise the cast or the !!
     * throws.
     */
    fun openBooking() {
        val details = (lastKnownState as State.Details).details
        view!!.showBooking(details.booking)
    }

    fun handleAction(type: FooterButton.ButtonType) =
        when (type) {
            is FooterButton.ButtonType.Accept -> {
                // Accept is only offered from Details, so the cast relies on this handler being
                // called for buttons built from the current state.
                val details = (lastKnownState as State.Details).details

                if (details.isConfirmationEnabled) {
                    // A missing period is treated as 0 hours when choosing the plural form of the
                    // hours text.
                    val hoursString = strings.getQuantityString(
                        details.confirmationPeriodStartBeforeContractStartHours ?: 0,
                        R.string.hours_1,
                        R.string.hours_2_4,
                        R.string.hours_5_0
                    )
                    view!!.showRulesDialog(
                        strings.getString(R.string.timeslot_confirmation_title),
                        strings.formatStringWithArgs(R.string.timeslot_confirmation_text, mapOf("hours" to hoursString)),
                        strings.getString(R.string.timeslot_confirmation_agree),
                        strings.getString(R.string.timeslot_confirmation_reject)
                    )
                } else {
                    view!!.showBooking(type.booking)
                }
            }
            is FooterButton.ButtonType.Reject -> {
                // Reject carries its own details snapshot, so the cancellation message uses the
                // values from when the button was built, not the latest state.
                val details = type.details
                val abandonFee = CancellationConfirmationMessageSpec(
                    details.startDateTime,
                    details.contractAbandonFeeApplyDateTime,
                    details.contractAbandonFee,
                    details.contractLateAbandonFee,
                    details.chargeAbandonFeeAsLate
                )
                // The contract id is passed to the view with the message. It is expected to come
                // back through onCancellationConfirmed.
                view?.showTimeslotMessage(
                    timeslotsProviderContract.getCancellationMessage(abandonFee).create(strings),
                    type.id.value
                )
            }
            is FooterButton.ButtonType.Repeat -> {
                // The analytics event records only the start date and the lower-cased mode name.
                val date = type.startDateTime.toLocalDate()
                val modeString = type.mode.name.toLowerCaseUs()
                Analytics.logEvent(TimeSlotRepeatShiftTapEvent(date,  modeString))

                view!!.showBookingDetails(type.booking)
            }
            is FooterButton.ButtonType.Dismiss -> {
            }
            is FooterButton.ButtonType.Confirm -> {
                view!!.showInfoDialog(
                    strings.getString(R.string.timeslot_confirmation_dialog_title),
                    strings.getString(R.string.timeslot_confirmation_dialog_text),
                    strings.getString(R.string.timeslot_confirmation_dialog_confirm),
                    strings.getString(R.string.generic_cancel)
                )
            }
        }

    /**
     * Ignores repeated taps while an abandon request is in flight. doFinally clears the flag on
     * both success and error, re-enabling taps.
     */
    fun onCancellationConfirmed(id: Long) {
        if (isCancelProgressVisible) {
            return
        }
        isCancelProgressVisible = true

        contractProvider.abandonContract(id)
            .observeOnMainCompletable()
            .doFinally { isCancelProgressVisible = false }
            .subscribe(
                { view?.finishScreen() },
                { view?.hideProgress() }
            )
            .disposeAfterDetach()
    }

    /**
     * Precondition: details are loaded and the booking has a contractId. Otherwise the cast or the
     * !! throws.
     */
    fun onConfirmBookingClicked() {
        val booking = (lastKnownState as State.Details).details.booking

        val loadNewState = timeslotDetailsProvider.getTimeslotDetails(timeslotDetailsArg)
            .map<State> { State.Details(it) }

        // Cancels the booking and only then loads fresh details, so the new state reflects the
        // finished cancellation. If either step fails, the subscriber's error branch runs and the
        // current state is kept.
        timeslotsProviderContract.cancelBooking(booking.contractId!!.value)
            .andThen(loadNewState)
            .observeOnMainFlowable()
            .compose(
                DelayedProgressSingleTransformer<State>(
                    { view?.setActionEnabled(true) },
                    { view?.setActionEnabled(false) }
                )
            )
            .subscribe(
                { lastKnownState = it },
                { error ->
                    val code = (error as? ApiException)?.error?.codes?.firstOrNull()
                        ?: ApiErrorCode.UNKNOWN_ERROR
                    // Only NETWORK_ERROR as the first code gets the network message. Every other
                    // code, and any error that is not ApiException, gets the generic message.
                    val message = when (code) {
                        ApiErrorCode.NETWORK_ERROR -> strings.getString(R.string.generic_network_error)
                        else -> strings.getString(R.string.generic_unknown_error)
                    }
                    view?.showMessage(message)
                }
            )
            .disposeAfterDetach()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Pairs with addCallback in onViewAttached. Without this removal, pushes would keep
        // triggering reloads after detach.
        globalPushHandlerContract.removeCallback(pushListener)
    }

    fun onFullTariffDetailsClicked(details: TariffDetails) {
        view!!.showFullTariffDetails(details)
    }

    /**
     * Only reachable from the help row, which exists only once onboardingState is set. Called
     * earlier, the !! throws.
     */
    fun onHelpClicked() {
        view?.showItem(onboardingState!!)
    }

    /**
     * Stores the flag without re-rendering, so it takes effect at the next render.
     */
    fun setTariffExpanded(expanded: Boolean) {
        isTariffExpanded = expanded
    }

    /**
     * Prefers the start key point's coordinates when details are loaded and the point is present.
     * In every other case, including Initial and Failure, it falls back to the region's
     * coordinates.
     */
    fun showLocation() {
        // Show start key point if possible
        if (lastKnownState is State.Details) {
            val details = (lastKnownState as State.Details).details

            if (details.startGeoKeyPoint?.point != null) {
                view?.showFinishLocation(details.startGeoKeyPoint.point)
                return
            }
        }

        // Otherwise just show city from region
        view?.showStartLocation(GeoPoint(region.lat, region.lon))
    }

    fun reload() {
        refresh()
    }

    fun openUrl(url: String) {
        view?.openUrl(url)
    }

    /**
     * Order matters. The action-enabled flag is synced first. Then the cached state is rendered,
     * so a re-attached view shows earlier data at once, before refresh starts a new load.
     */
    override fun onViewAttached(view: TimeslotDetailsView) {
        super.onViewAttached(view)
        globalPushHandlerContract.addCallback(pushListener)
        view.setActionEnabled(isCancelProgressVisible)
        renderState(lastKnownState)

        showLocation()
        refresh()

        val delay = Duration.standardSeconds(60)
        val period = Duration.standardSeconds(20)
        // The first tick comes 60 seconds after attach, then one every 20 seconds. The ticks are
        // computed on the background scheduler and handled on the main thread.
        io.reactivex.Flowable.interval(
            delay.standardSeconds,
            period.standardSeconds,
            TimeUnit.SECONDS,
            Schedulers.background
        )
            .observeOnMainSingle()
            .subscribe {
                val state = lastKnownState
                if (state is State.Details) {
                    val startTime = state.details.startDateTime
                    // The reload window is the 20-second period after the start. For example, with
                    // a start at 12:00:00, a tick at 12:00:10 reloads and a tick at 12:00:25 only
                    // re-renders.
                    val endTime = state.details.startDateTime.plus(period)
                    val now = clock.now()

                    // Reload while the slot is starting
                    if (startTime <= now && now < endTime) {
                        refresh()
                        return@subscribe
                    }
                }
                // Ticks outside the window re-render the current state, which recomputes the fee,
                // the hint and the date prefix against the current time.
                renderState(state)
            }
            .disposeAfterDetach()
    }
}
