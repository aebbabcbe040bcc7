/*
 * Builds the one bottom ActionButton for an order screen. createButton maps the Order through
 * OrderItemMapper into an OrderItemData, and buildButton then checks cases in a fixed priority:
 * available order, pending changes, the address phases of an active order (arrive, close, depart,
 * receipt photos, resend check-ins), and finally the lateness hint of a completed order. Each case
 * fills fields on one mutable ActionButton, and most cases return early, so the first case that
 * matches wins. Timers come from createArrivalTimer, which picks the address with the earliest
 * expected time. Once that address has an arrival date, createPaidWaitingTimer takes over and adds
 * free or paid waiting text.
 */
package order.actionbutton

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.localization.money.Points
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.order_bottom_button.ActionButton
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import com.zenberel.delivery.ui.order_bottom_button.ButtonType
import com.zenberel.delivery.ui.order_bottom_button.ActionIcon as ValueProvider
import com.zenberel.delivery.ui.order_bottom_button.CountdownType
import com.zenberel.delivery.ui.orders.OrderTextFormatter
import app.mapper.OrderItemMapper
import com.zenberel.delivery.localization.money.format
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Holds only private vals and no mutable fields of its own. Each button is built fresh from the
 * injected collaborators, which are read again on every call.
 */
class OrderActionButtonFactory(private val appConfigProvider: AppConfigRepository,
                               private val clock: Clock,
                               private val codPaymentProvider: CodPaymentProvider,
                               private val currencyFormatterUtils: CurrencyFormatUtils,
                               private val mapper: OrderItemMapper,
                               private val paidWaitingProvider: PaidWaitingProvider,
                               private val strings: StringResources
                               ) {

    /**
     * Money wins over points: a non-zero money amount is formatted as currency even if points are
     * also set. When both are zero the result is an empty string, and that string is placed into
     * the waiting descriptions below.
     */
    private fun formatPaidWaitingAmount(order: Order): String {
        return when {
            MoneyUtils.isNonZero(order.paidWaitingTimespanAmountMoney) -> currencyFormatterUtils.format(order.paidWaitingTimespanAmountMoney)
            MoneyUtils.isNonZero(order.paidWaitingTimespanAmountPoints) -> Points(order.paidWaitingTimespanAmountPoints).format(strings)
            else -> ""
        }
    }

    /**
     * Case order matters: AVAILABLE, then order changes, then ACTIVE sub-phases, then COMPLETED.
     * Moving a block changes which button a courier sees when several conditions hold at once.
     */
    @SuppressLint("StringFormatMatches")
    private fun buildButton(context: Context, order: Order, orderExecutionParams: OrderItemData): ActionButton {
        // The button starts keyed by the mapped item id and stamped with the current clock time.
        // Every later branch only overwrites fields on this one instance.
        val button = ActionButton(orderExecutionParams.id, clock.now())

        var instructTapToGo: ActionButton.ButtonSpec? = null
        val tapToGoPaymentInstructionUrl = order.tapToGoPaymentInstructionUrl
        // The instruction spec is attached before any branch runs, so it survives on every path
        // that leaves spec alone. The AVAILABLE branch clears it, and the tap-to-go activation
        // branch replaces it. The null check on the URL also lets it be passed as non-null below.
        if (codPaymentProvider.isDeviceSupported()
            && order.isTapToGoPaymentInstructionVisible
            && tapToGoPaymentInstructionUrl != null
        ) {
            instructTapToGo = ActionButton.ButtonSpec(
                strings.getString(R.string.order_details_action_instruct_on_tap_to_go_btn),
                R.drawable.circle_corners_dark_button,
                ValueProvider.CardCheckIn(
                    CardCheckInEvents.Name.PAYMENT_ACTION, tapToGoPaymentInstructionUrl
                )
            )
            button.spec = instructTapToGo
        }

        // An available order always gets the accept button and returns at once, so change handling
        // and address phases never apply to it. The footnote switches to the taking-mode warning
        // when that mode is enabled.
        if (orderExecutionParams.type == Order.Type.AVAILABLE) {
            button.spec = null
            button.icon = ValueProvider.Accept
            button.title = strings.getString(R.string.accept)
            button.buttonType = ButtonType.NORMAL
            button.footnote = if (orderExecutionParams.isTakingModeEnabled)
                context.getString(R.string.taking_mode_order_warning_text)
            else
                context.getString(R.string.accept_description)

            return button
        }

        // Pending changes take priority over every address phase and return before the configs are
        // read.
        if (orderExecutionParams.orderHasChanges) {

            // Optional changes show a reject subtitle beside the accept title. Compulsory changes
            // show only a confirm title, with no reject option.
            if (!orderExecutionParams.isOrderChangesConfirmationRequired) {
                button.icon = ValueProvider.AcceptChanges(order)
                button.title = strings.getString(R.string.order_accept_changes)
                button.buttonType = ButtonType.NORMAL
                button.subtitle = strings.getString(R.string.order_reject_changes)
                button.footnote = context.getString(R.string.order_has_changes_description)
            } else {
                button.icon = ValueProvider.AcceptChanges(order)
                button.title = strings.getString(R.string.order_confirm_changes)
                button.buttonType = ButtonType.NORMAL
                button.footnote = context.getString(R.string.order_has_compulsary_changes_description)
            }

            return button
        }
        // The configs are read only after the early returns above, so available or changed orders
        // never touch them.
        val clientConfig: AppConfig = appConfigProvider.clientConfig
        val serverConfig: AppServerConfig = appConfigProvider.serverConfig

        // Within an active order the order is: arrive at the next blocked point, then close
        // checked-in points, then depart active points. After that, the receipt-photo and resend
        // checks below run on the same button.
        if (orderExecutionParams.type == Order.Type.ACTIVE) {
            // firstOrNull keeps list order, so the first address that is blocked, not departed and
            // without a depart timer end becomes the arrival target.
            val nextAddress = orderExecutionParams.addresses
                    .firstOrNull { it.isBlocked && it.departTimerEnd == null && !it.isDeparted }
            if (nextAddress != null) {
                button.addressActions = listOf(nextAddress.toAddressAction())
                button.title = context.getString(R.string.arrive_button)
                button.icon = ValueProvider.Arrive
                // addressActions was just set to a one-element list, so the arrival timer is
                // driven by that single address.
                button.timer = createArrivalTimer(button.addressActions!!,
                        orderExecutionParams,
                        serverConfig,
                        order,
                        paidWaitingProvider)
            } else if (hasCheckedInAction(orderExecutionParams)) {
                button.addressActions = getCheckedInActions(orderExecutionParams)
                when {
                    // With exactly one checked-in point, the title closes the whole order when it
                    // is the last address. Otherwise it names the point by its label, for example
                    // "3" in the close-point format string.
                    button.addressActions!!.size == 1 -> {
                        button.title = if (button.addressActions!![0].isLastAddress)
                            context.getString(R.string.order_close_order)
                        else
                            context.getString(R.string.order_close_n_point_format,
                                    button.addressActions!![0].addressPosition)
                        // A DELIVERY_FAILED check-in method adds a danger-styled subtitle for
                        // failed delivery next to the close action.
                        if (button.addressActions!![0].availableCheckInMethods.contains(Address.CheckInMethod.DELIVERY_FAILED)) {
                            button.subtitle = context.getString(R.string.fail_to_deliver_button)
                            button.additionalButtonType = ActionButton.AdditionalButtonType.DANGER
                        }
                    }
                    else -> {
                        // Several checked-in points at once get one generic close title, with no
                        // position and no failure subtitle.
                        button.title = context.getString(R.string.order_close_point)
                    }
                }
                button.icon = ValueProvider.Finish
                // Closing reuses the arrival timer over all checked-in points, so the earliest one
                // among them sets the countdown or paid-waiting timer.
                button.timer = createArrivalTimer(button.addressActions!!,
                        orderExecutionParams,
                        serverConfig,
                        order,
                        paidWaitingProvider)
            } else if (hasActiveAction(orderExecutionParams)) {

                val tapToGoSpec = order.tapToGoSpec

                val isTapToGoSupported = codPaymentProvider.isDeviceSupported()
                val haveTapToGoPermissions = codPaymentProvider.isTapToGoInstalled()

                // Tap-to-go setup blocks departing when the order has a tap-to-go spec, the device
                // is supported, and either the access code is empty or the app is not installed.
                // Example: app missing with a code present gives InstallTapToGo; app installed
                // with an empty code gives ActivateTapToGo.
                if (tapToGoSpec != null && isTapToGoSupported && (tapToGoSpec.code.isNullOrEmpty() || !haveTapToGoPermissions)) {
                    button.footnote = strings.getString(R.string.order_details_action_activate_tap_to_go_description)
                    button.icon = when {
                        !haveTapToGoPermissions -> ValueProvider.InstallTapToGo
                        !tapToGoSpec.code.isNullOrEmpty() -> error("can't handle current state - application is already installed and user has access code")
                        else -> ValueProvider.ActivateTapToGo
                    }

                    button.title = strings.getString(when {
                        !haveTapToGoPermissions -> R.string.order_details_action_install_tap_to_go
                        !tapToGoSpec.code.isNullOrEmpty() -> error("can't handle current state - application is already installed and user has access code")
                        else -> R.string.order_details_action_activate_tap_to_go
                    })
                    button.buttonType = ButtonType.NORMAL


                    // The tutorial spec replaces the earlier instruction spec. When no
                    // non-activated tutorial URL is configured, spec becomes null and the
                    // instruction spec is dropped too.
                    button.spec = clientConfig.tapToGoInstructionUrlNonActivated?.let {
                        ActionButton.ButtonSpec(
                                strings.getString(R.string.order_details_action_tutorial_tap_to_go_non_activated),
                                R.drawable.circle_corners_dark_button,
                                ValueProvider.CardCheckIn(
                                        CardCheckInEvents.Name.ACTIVATION_ACTION,
                                        it
                                )
                        )
                    }


                    // Returning here skips the depart title and timer and all three receipt and
                    // resend checks below.
                    return button
                }

                // Unlike hasActiveAction, this list leaves out blocked addresses. If every active
                // address is blocked, the list is empty and the else branch gives the generic
                // depart title.
                button.addressActions = getActiveActions(orderExecutionParams)
                if (button.addressActions!!.size == 1) {
                    button.title = when {
                        // isFirstAddress is checked before isLastAddress, so an address flagged as
                        // both gets the first-point title.
                        button.addressActions!![0].isFirstAddress -> context.getString(R.string.depart_order_first_point)
                        button.addressActions!![0].isLastAddress -> context.getString(R.string.depart_order_last_point)
                        else -> context.getString(R.string.depart_order_n_point_format,
                                button.addressActions!![0].addressPosition)
                    }
                } else {
                    button.title = context.getString(R.string.depart_order_any_point)
                }
                button.icon = ValueProvider.Depart
                // Pending offline check-ins add a footnote but do not stop the depart button.
                if (orderExecutionParams.hasCheckIns) {
                    button.footnote = strings.getString(R.string.order_details_offline_check_in_before_depart_description)
                }
                // Only addresses with both depart timer bounds count, and the one whose end comes
                // first wins. Example: ends at +10 and +5 minutes pick the +5 address. The
                // countdown runs from its start to its end and is marked Fixed with a penalty flag
                // when its depart fee is non-zero. With no such address, the arrival timer is used
                // instead.
                button.timer = button.addressActions!!
                        .mapNotNull { actionAddress ->
                            val departTimerStart = actionAddress.departTimerStart
                            val departTimerEnd = actionAddress.departTimerEnd
                            if (departTimerStart == null || departTimerEnd == null)
                                null
                            else
                                Triple(departTimerStart, departTimerEnd, actionAddress)
                        }.minByOrNull {
                            it.second
                        }?.let {
                            ActionButton.ActionTimer.CountdownTimer(
                                    CountdownType.Fixed(MoneyUtils.isNonZero(it.third.departPenaltyFee)),
                                    Duration(it.first, it.second),
                                    it.second,
                                    false
                            )
                        } ?: createArrivalTimer(button.addressActions!!,
                            orderExecutionParams,
                                serverConfig,
                                order,
                                paidWaitingProvider)
            }

            // These three checks run after any active sub-branch that did not return. Each needs
            // no checked-in addresses and no unblocked active ones. They are tried in order, and
            // the first match overwrites title, icon and footnote.
            if (getCheckedInActions(orderExecutionParams).isEmpty() && getActiveActions(
                    orderExecutionParams
                ).isEmpty()
            ) {
                // all() is true for an empty address list, so an order with no addresses passes
                // this test.
                val allPointsDeparted = orderExecutionParams.addresses
                    .all { it.isDeparted }
                // The backpayment receipt is checked before the COD receipt, so it wins when both
                // photos are required.
                if (allPointsDeparted && orderExecutionParams.isBackpaymentPhotoRequired) {
                    button.icon = ValueProvider.ReceiptAmount
                    button.buttonType = ButtonType.NORMAL
                    button.title = strings.getString(R.string.add_receipt)
                    // The footnote is two lines, amount and then details. A null backpayment
                    // passes null to the amount formatter instead of a formatted currency string.
                    button.footnote = OrderTextFormatter.formatBackpaymentAmount(
                        context, orderExecutionParams.hasBackpayment?.let {
                            currencyFormatterUtils.format(it)
                        }
                    ) + "\n" +
                            OrderTextFormatter.formatBackpaymentDetails(context, orderExecutionParams.backPaymentDetails)
                    return button
                }
            }

            if (getCheckedInActions(orderExecutionParams).isEmpty() && getActiveActions(
                    orderExecutionParams
                ).isEmpty()
            ) {
                val allPointsDeparted = orderExecutionParams.addresses
                        .all { it.isDeparted }
                // The COD payment photo is asked for only once every point is departed and no
                // backpayment photo took precedence above.
                if (allPointsDeparted && orderExecutionParams.isPaymentTakePhotoRequired) {
                    button.icon = ValueProvider.ReceiptCod
                    button.buttonType = ButtonType.NORMAL
                    button.title = strings.getString(R.string.add_receipt)
                    button.footnote = OrderTextFormatter.formatCodPhotoText(
                        context,
                        orderExecutionParams.detailCurrencyCourierCodPayment
                    )
                    return button
                }
            }

            // With nothing left to close or depart but offline check-ins still held, the button
            // offers to resend them.
            if (getCheckedInActions(orderExecutionParams).isEmpty() && getActiveActions(
                    orderExecutionParams
                ).isEmpty() && orderExecutionParams.hasCheckIns
            ) {
                button.icon = ValueProvider.Resend
                button.buttonType = ButtonType.NORMAL
                button.title =
                    strings.getString(R.string.order_details_offline_check_in_resend_button)
                button.footnote =
                    strings.getString(R.string.order_details_offline_check_in_after_last_point_description)
                return button
            }
        }

        // A completed order keeps whatever spec was set at the start and adds a completed badge
        // and a lateness hint.
        if (orderExecutionParams.type == Order.Type.COMPLETED) {
            button.badge = strings.getString(R.string.order_bottom_completed_order_title)
            // Indexing needs at least one address; an empty list throws IndexOutOfBoundsException
            // here. The hint is based only on the first address.
            val firstAddress: AddressItem = orderExecutionParams.addresses[0]
            // A contract order, whether flagged on the mapped item or on the order, gets no hint
            // when it applies. Otherwise zero lateness gives the on-time text, a non-empty fine
            // gives the text with minutes and fine, and anything else gives the minutes-only text.
            button.hint = when {
                orderExecutionParams.isContractOrder -> null
                firstAddress.latenessMinutes == 0 ->
                    if (order.isContractOrder) {
                        null
                    } else {
                        strings.getString(R.string.order_bottom_completed_no_lateness_text)
                    }
                !TextUtils.isEmpty(firstAddress.latenessFine) ->
                    context.getString(R.string.order_bottom_completed_with_lateness_with_penalty_text,
                            firstAddress.latenessMinutes.toString(),
                            firstAddress.latenessFine)
                else ->
                    strings.getFormattedString(R.string.order_bottom_completed_with_lateness_no_penalty_text,
                            firstAddress.latenessMinutes.toString())
            }
        }
        // Reached by completed orders, by active orders whose sub-branch did not return, and by
        // any other type, which gets just the id, timestamp and any instruction spec.
        return button
    }

    /**
     * arriveBefore always carries the arrival date, but arrivalDate is filled only once execution
     * has started. createArrivalTimer relies on that difference to choose between a countdown and
     * a paid-waiting timer. A null start-finish date or state becomes an empty string.
     */
    private fun AddressItem.toAddressAction(): AddressAction {
        return AddressAction(
                orderId = this.id,
                addressId = this.addressId,
                timeOnAddress = this.startFinishDate.orEmpty(),
                addressName = this.state.orEmpty(),
                addressPosition = this.label.toString(),
                addressLatitude = this.latitude,
                addressLongitude = this.longitude,
                availableCheckInMethods = this.checkInMethods,
                isFirstAddress = this.isStart,
                isLastAddress = this.isFinish,
                arriveBefore = this.arrivalDate,
                arrivalDate = this.arrivalDate.takeIf { this.isExecutionStarted },
                estimatedVisitedDatetime = this.estimatedArrivalTime,
                estimatedArrivalDateTime = this.estimatedArrivalTimeRTT,
                estimatedLateArrivalDatetime = this.plannedEndTimeRTT,
                courierTravelDuration = this.pointWorkDuration,
                departTimerStart = this.departTimerStart,
                departTimerEnd = this.departTimerEnd,
                departPenaltyFee = this.departPenaltyFeeAmount,
                startPaidWaitingDateTime = this.startPaidWaitingDateTime,
                freeWaitingMinutes = this.freeWaitingMinutesTotal,
                isContractOrder = this.isContractOrder,
                sequence = this.pointIndexInOrder
        )
    }

    /**
     * For each address the expected time is the RTT arrival estimate on contract orders, otherwise
     * the visit estimate. It falls back to arriveBefore, and addresses with none of these are
     * dropped. The earliest remaining time chooses the address.
     */
    private fun createArrivalTimer(addresses: List<AddressAction>,
                                   idata: OrderItemData,
                                   config: AppServerConfig,
                                   order: Order,
                                   paidWaitingProvider: PaidWaitingProvider): ActionButton.ActionTimer? {

        // The point with the earliest expected time drives the timer
        val address = addresses
            .mapNotNull {
                val departTimerEnd = if (idata.isContractOrder) {
                    it.estimatedArrivalDateTime
                } else {
                    it.estimatedVisitedDatetime
                } ?: it.arriveBefore

                return@mapNotNull departTimerEnd?.let { time ->
                    Pair(it, time)
                }
            }
            .minByOrNull { it.second }

        // Null when no address has any expected time. The code then still builds a Deadline
        // countdown with null date, duration and target.
        val timerAction = address?.first

        // Until the chosen address has an arrival date, it shows a deadline countdown whose window
        // is the configured late-point minutes, for example 15 giving a 15-minute window. Contract
        // orders hide the regular description and pass no travel duration.
        return if (timerAction?.arrivalDate == null) {
            ActionButton.ActionTimer.CountdownTimer(
                CountdownType.Deadline(
                    dateTime = timerAction?.estimatedLateArrivalDatetime?.let {
                        DateTime(it)
                    },
                    duration = timerAction?.takeIf { !it.isContractOrder }?.courierTravelDuration
                ),
                Duration.standardMinutes(config.timeToShowLatePointTimerMinutes.toLong()),
                targetDateTime = address?.second?.let { DateTime(it) },
                isRegularDescriptionHidden = timerAction?.isContractOrder ?: false
            )
        } else {
            // After arrival, the result can be null when the address has no paid-waiting start
            // time, leaving the button without a timer.
            createPaidWaitingTimer(timerAction, order, paidWaitingProvider)
        }
    }

    /**
     * Counts blocked addresses too, so this can be true while getActiveActions returns an empty
     * list.
     */
    private fun hasActiveAction(orderExecutionParams: OrderItemData): Boolean =
        orderExecutionParams.addresses.any { it.isActive }

    private fun hasCheckedInAction(orderExecutionParams: OrderItemData): Boolean =
        orderExecutionParams.addresses.any { it.isCheckedIn }

    /**
     * Blocked addresses are left out here because the arrive branch handles them first.
     */
    private fun getActiveActions(orderExecutionParams: OrderItemData): List<AddressAction> =
        orderExecutionParams.addresses.filter { it.isActive && !it.isBlocked }.map { it.toAddressAction() }

    private fun getCheckedInActions(orderExecutionParams: OrderItemData): List<AddressAction> =
        orderExecutionParams.addresses.filter { it.isCheckedIn }.map { it.toAddressAction() }

    /**
     * The flag only picks between the courier-tariff and client-tariff format strings. Both are
     * filled with the same four named values: free duration, timespan cost, timespan length and
     * maximum waiting.
     */
    private fun buildFreeWaitingDescription(order: Order, action: AddressAction): String {
        return if (order.isClientTariffWaitingCompensationHidden)
            strings.getNamedFormattedString(R.string.order_details_free_waiting_description_format_for_courier_tariff,
                    "free_waiting_duration" to action.freeWaitingMinutes.formatMinutes(),
                    "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
                    "waiting_timespan_duration" to order.paidWaitingTimespanLengthMinutes.formatMinutes(),
                    "max_waiting_duration" to order.maxPaidWaitingMinutes.formatMinutes())
        else
            strings.getNamedFormattedString(R.string.order_details_free_waiting_description_format_for_client_tariff,
                    "free_waiting_duration" to action.freeWaitingMinutes.formatMinutes(),
                    "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
                    "waiting_timespan_duration" to order.paidWaitingTimespanLengthMinutes.formatMinutes(),
                    "max_waiting_duration" to order.maxPaidWaitingMinutes.formatMinutes())
    }

    /**
     * Passes the count with the three plural resources; StringResources decides which form fits
     * the number.
     */
    private fun Int.formatMinutes(): String {
        return strings.getPluralString(
            this,
            R.string.minutes_1,
            R.string.minutes_2_4,
            R.string.minutes_5_0
        )
    }

    /**
     * Same tariff switch as the free-waiting text, but without the free-waiting duration, because
     * this text is shown once paid waiting has begun.
     */
    private fun buildPaidWaitingDescription(order: Order): String {
        return if (order.isClientTariffWaitingCompensationHidden)
            strings.getNamedFormattedString(R.string.order_details_paid_waiting_description_format_for_courier_tariff,
                    "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
                    "waiting_timespan_duration" to order.paidWaitingTimespanLengthMinutes.formatMinutes(),
                    "max_waiting_duration" to order.maxPaidWaitingMinutes.formatMinutes())
        else
            strings.getNamedFormattedString(R.string.order_details_paid_waiting_description_format_for_client_tariff,
                    "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
                    "waiting_timespan_duration" to order.paidWaitingTimespanLengthMinutes.formatMinutes(),
                    "max_waiting_duration" to order.maxPaidWaitingMinutes.formatMinutes())
    }

    /**
     * Without a paid-waiting start there is no timer. When the provider reports an interruption
     * for this order and address, a fixed duration from start to the interruption timestamp is
     * shown. Otherwise a live timer counts from the start.
     */
    private fun createPaidWaitingTimer(action: AddressAction,
                                       order: Order,
                                       paidWaitingProvider: PaidWaitingProvider): ActionButton.ActionTimer? {
        val startPaidWaitingDateTime = action.startPaidWaitingDateTime
                ?: return null
        val interruption = paidWaitingProvider.findInterruptionFor(order.id, action.addressId)
        return if (interruption == null) {
            // The description is picked once per build: before the start time it explains free
            // waiting, and from the start onward it explains paid waiting. A button built early
            // keeps the free text until it is rebuilt.
            ActionButton.ActionTimer.PaidWaitingTimer(startPaidWaitingDateTime,
                    if (clock.now().isBefore(startPaidWaitingDateTime))
                        buildFreeWaitingDescription(order, action)
                    else
                        buildPaidWaitingDescription(order))
        } else {
            ActionButton.ActionTimer.DurationTimer(Duration(startPaidWaitingDateTime, interruption.timestamp),
                    strings.getString(R.string.paid_description_format_interrupted))
        }
    }

    /**
     * Public entry point. orderHasChanges is passed to the mapper, and buildButton reads it back
     * from the item data to choose the changes branch.
     */
    fun createButton(context: Context, order: Order, orderHasChanges: Boolean): ActionButton {
        return buildButton(context, order, mapper.mapOrder(order = order, orderHasChanges = orderHasChanges))
    }
}
