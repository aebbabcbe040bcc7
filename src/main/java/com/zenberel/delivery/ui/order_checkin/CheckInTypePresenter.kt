/*
 * Drives the check-in screen for one address of an order. It lists the ways the courier can check
 * in or take a cash-on-delivery payment, works out how many paid-waiting minutes can be billed,
 * and forwards the courier's choice to the order details view. The constructor loads the order and
 * address synchronously and fixes the minute range once. onViewAttached then draws the options,
 * and may check in on its own when there is nothing to choose. Paid-waiting state
 * (paidWaitingEnabled, selectedMinutes) is changed by the public setters and redrawn through
 * updateView, while payment choices go through one Rx request at a time to CodPaymentProvider.
 */
package com.zenberel.delivery.ui.order_checkin

import checkin.CheckInType
import com.delivery.korea.R
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.OrderDetailsView
import io.reactivex.disposables.Disposable
import app.log.Logger
import org.joda.time.Seconds
import org.joda.time.base.AbstractInstant
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeOnMainFlowable as observeOnMainSingle
import ru.mibetec.base.utils.delayedProgress as singleDelayedProgress
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Address.CheckInMethod
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Order.PaymentMethod
import ru.mibetec.model.order.local.getInstructionBodyKey
import time.Clock

/**
 * orderProviderContract, appConfigProvider and paidWaitingProvider are read only while the
 * presenter is built and are not kept as fields.
 */
class CheckInTypePresenter(
    private val parameters: CheckInTypeFragment.Parameters,
    private val strings: StringResources,
    private val orderExecutionView: OrderDetailsView,
    private val codPaymentProvider: CodPaymentProvider,
    orderProviderContract: OrderRepository,
    appConfigProvider: AppConfigRepository,
    paidWaitingProvider: PaidWaitingProvider
) : BasePresenter<CheckInTypeView>() {

    /**
     * Loaded once in init with a blocking call, so building the presenter waits for the
     * repository.
     */
    private val order: Order
    /**
     * The address of order whose id equals parameters.addressId; init throws
     * NoSuchElementException when none matches, since first is used.
     */
    private val address: Address
    /**
     * The running choosePaymentType2 subscription, set on subscribe and cleared in doFinally.
     * While it is non-null and not disposed, further payment taps are ignored.
     */
    private var pendingRequest: Disposable? = null

    /**
     * Every whole minute from minMinutes up to the billable total when manual recalculation is
     * allowed, otherwise empty; hasMinuteOptions and the slider both read it.
     */
    private val minuteOptions: List<Int>

    /**
     * Minimum waiting time in minutes, always `0` for now.
     */
    private val minMinutes: Int

    /**
     * Maximum selectable waiting time in minutes.
     */
    private val maxMinutes: Int

    /**
     * Currently selected waiting time in minutes. Null if no time is selected.
     */
    private var selectedMinutes: Int? = null
    /**
     * Set to true only by enablePaidWaiting and to false by setPaidWaitingEnabled(false); it
     * decides which branch updateView draws.
     */
    private var paidWaitingEnabled: Boolean = false

    init {
        minMinutes = 0

        // blockingGet holds the calling thread until the order is loaded.
        order = orderProviderContract.getOrder(parameters.orderId).blockingGet()
        address = order.addresses.first { it.id == parameters.addressId }

        val startPaidWaitingTime = address.startPaidWaitingDateTime
        val interruptionTimestamp = paidWaitingProvider.findInterruptionFor(order.id, address.id)
        // Paid waiting is counted up to the recorded interruption if there is one, otherwise up to
        // the current time.
        val endPaidWaitingTime: AbstractInstant =
            if (interruptionTimestamp == null) Clock.now() else interruptionTimestamp.timestamp

        // Whole minutes between start and end, rounded down by integer division, so 479 seconds
        // gives 7. A missing start, or an end earlier than the start, gives 0.
        val availablePaidMinutes = if (startPaidWaitingTime == null || endPaidWaitingTime.isBefore(startPaidWaitingTime)) {
            0
        } else {
            val duration = Seconds.secondsBetween(startPaidWaitingTime, endPaidWaitingTime)
            duration.seconds / 60
        }

        val hasManualRecalculation = appConfigProvider.serverConfig.isAllowedToChangeWaitingTime

        // With manual recalculation the courier may pick any value from 0 to the total, starting
        // at 0, so a total of 3 gives options [0, 1, 2, 3]. Without it there is no slider, and the
        // full total is preselected only when an interruption was recorded; otherwise nothing is
        // selected.
        if (hasManualRecalculation) {
            maxMinutes = availablePaidMinutes
            minuteOptions = (minMinutes..availablePaidMinutes).toList()
            selectedMinutes = 0
        } else {
            maxMinutes = 0
            selectedMinutes = if (interruptionTimestamp != null) availablePaidMinutes else null
            minuteOptions = emptyList()
        }
    }

    fun refresh() {
        updateView()
    }

    /**
     * Turns paid waiting on and redraws. selectedMinutes must be non-null here, because updateView
     * unwraps it in the enabled branch.
     */
    fun enablePaidWaiting() {
        paidWaitingEnabled = true
        updateView()
    }

    fun setPaidWaitingEnabled(enabled: Boolean) {
        // If the status is the same, keep whatever is on the screen now
        if (paidWaitingEnabled == enabled)
            return

        // Turning on here only shows loading and leaves paidWaitingEnabled false; the flag becomes
        // true through enablePaidWaiting. Turning off clears the flag and redraws the disabled
        // state.
        if (enabled) {
            view!!.showLoading()
        } else {
            paidWaitingEnabled = false
            updateView()
        }
    }

    /**
     * Stores the slider value and redraws only the amount. The fraction is relative to the
     * min..max range, so 5 within 0..20 gives 0.25.
     */
    fun setSelectedMinutes(minutes: Int) {
        selectedMinutes = minutes
        view!!.showBuyoutAmount(getSliderFraction(), formatMinutes(minutes))
    }

    /**
     * The option list is drawn first. The paid-waiting block is drawn here only when there are at
     * least two minute options.
     */
    override fun onViewAttached(view: CheckInTypeView) {
        view.showTypes(buildCheckInOptions())

        if (hasMinuteOptions()) {
            updateView()
        }

        // check if there are no check-in method that requires user to interact, than simply check-in.
        val checkInMethods = address.checkInMethods
        fun hasInterractiveCheckIn(methods: List<CheckInMethod>): Boolean =
            methods.size > 1

        fun containsCodPayment(methods: List<CheckInMethod>) =
            methods.contains(CheckInMethod.DELAYED)

        // DELIVERY_FAILED is left out when counting choices, but the DELAYED check below looks at
        // the unfiltered list.
        val availableMethods = checkInMethods.filter { it != CheckInMethod.DELIVERY_FAILED }
        val hasCheckInMethodToSelect = hasInterractiveCheckIn(availableMethods)

        val hasPaidWaitingOptions = hasMinuteOptions()
        val hasCodPaymentTypes = !containsCodPayment(checkInMethods)
        // Checks in without user input only when there is no minute slider, at most one remaining
        // method and no DELAYED method. With zero remaining methods, startCheckIn matches no
        // branch and only closes the screen.
        if (!hasPaidWaitingOptions && !hasCheckInMethodToSelect && hasCodPaymentTypes) {
            startCheckIn(availableMethods)
        }
    }

    /**
     * Returns a list of available check-in options, counting both regular check-in and payments
     */
    private fun buildCheckInOptions(): List<CheckInType> {
        // Options are added in a fixed order: simple, signature, photo, one combined entry for QR
        // and code, then one payment entry for each usable COD type.
        val options = ArrayList<CheckInType>()

        val checkInMethods = address.checkInMethods
        if (checkInMethods.contains(CheckInMethod.SIMPLE)) {
            options.add(
                CheckInType.Method(
                    strings.getString(R.string.order_checkin_method_simple),
                    R.drawable.ic_simple_checkin,
                    listOf(CheckInMethod.SIMPLE)
                )
            )
        }

        if (checkInMethods.contains(CheckInMethod.SIGNATURE)) {
            options.add(
                CheckInType.Method(
                    strings.getString(R.string.take_signature),
                    R.drawable.ic_take_signature,
                    listOf(CheckInMethod.SIGNATURE)
                )
            )
        }

        if (checkInMethods.contains(CheckInMethod.PHOTO)) {
            options.add(
                CheckInType.Method(
                    strings.getString(R.string.take_photo),
                    R.drawable.ic_take_photo,
                    listOf(CheckInMethod.PHOTO)
                )
            )
        }

        if (checkInMethods.contains(CheckInMethod.QR_CODE) ||
            checkInMethods.contains(CheckInMethod.CODE)
        ) {
            // QR_CODE and CODE share one button whose method list holds whichever of them the
            // address has, QR first; startCheckIn uses the pair to pick saveLocation.
            val otherMethods = listOfNotNull(
                checkInMethods.firstOrNull { it == CheckInMethod.QR_CODE },
                checkInMethods.firstOrNull { it == CheckInMethod.CODE }
            )
            options.add(
                CheckInType.Method(
                    strings.getString(R.string.other_checkin),
                    R.drawable.ic_other_checkin,
                    otherMethods
                )
            )
        }

        // Payment options appear only for addresses with DELAYED. Types for which
        // createPaymentOption returns null are dropped.
        if (checkInMethods.contains(CheckInMethod.DELAYED)) {
            val newOptions = address.codPaymentTypes
                .mapNotNull { createPaymentOption(it) }
            options.addAll(newOptions)
        }

        return options
    }

    /**
     * Position of selectedMinutes within minMinutes..maxMinutes as a fraction, so 7 within 0..14
     * gives 0.5. It requires selectedMinutes to be set, because of the !!.
     */
    private fun getSliderFraction(): Float = (selectedMinutes!! - minMinutes).toFloat() / (maxMinutes - minMinutes)

    /**
     * Refreshes the screen with current paid waiting values.
     */
    private fun updateView() {
        // Requires an attached view; the !! throws otherwise.
        val view = view!!

        // In the disabled state the slider and the amount are reset to 0 whatever selectedMinutes
        // holds, and selectedMinutes itself is left unchanged.
        if (!paidWaitingEnabled) {
            // Paid waiting is disabled
            view.showCheckInSuccess()
            view.showCheckInOptions(
                minutes = minuteOptions,
                minLabel = formatMinutes(minMinutes),
                maxLabel = formatMinutes(maxMinutes),
                selectedMinutes = 0
            )
            view.showBuyoutAmount(0f, formatMinutes(0))
            view.showEmptyState()
            return
        }

        // Paid waiting was enabled on this screen
        view.showPaidWaitingEnabled()
        view.showCheckInOptions(
            minutes = minuteOptions,
            minLabel = formatMinutes(minMinutes),
            maxLabel = formatMinutes(maxMinutes),
            selectedMinutes = selectedMinutes!!
        )
        view.showBuyoutAmount(getSliderFraction(), formatMinutes(selectedMinutes!!))

        // When paid waiting is not handled automatically, no message is shown. Otherwise a message
        // explains how the charge is taken: points are checked first, then the payment method.
        if (!order.isPaidWaitingHandledAutomatically) {
            view.showEmptyState()
            return
        }

        // Paid waiting covered with points
        val paidWaitingPoints = order.paidWaitingTimespanAmountPoints
        if (paidWaitingPoints.isPositive()) {
            val errorStringId = R.string.paid_waiting_payment_method_auto_points
            view.showError(strings.getString(errorStringId))
            return
        }

        // Otherwise show how paid waiting is charged for the order's payment method
        val method = order.paymentMethod
        // Payment methods outside these cases show no message.
        val errorStringId: Int? = when (method) {
            PaymentMethod.QIWI -> R.string.paid_waiting_payment_method_auto_qiwi
            PaymentMethod.CASH -> R.string.paid_waiting_payment_method_auto_cash
            PaymentMethod.ON_ACCOUNT,
            PaymentMethod.BANK_CARD,
            PaymentMethod.PAYMENT_SYSTEM -> R.string.paid_waiting_payment_method_auto_cashless
            else -> null
        }
        errorStringId?.let {
            view.showError(strings.getString(it))
        }
    }

    /**
     * Start check-in according to the selected methods.
     */
    private fun startCheckIn(checkInMethods: List<CheckInMethod>) {
        // Only the first matching branch runs, in this order: SIMPLE, SIGNATURE, PHOTO, QR and
        // CODE together, QR alone, then CODE alone. Each branch passes getTotalWaitingMinutes,
        // which may be null, and the screen closes even when no branch matches.
        when {
            checkInMethods.contains(CheckInMethod.SIMPLE) ->
                orderExecutionView.checkInOrder(order, address, parameters.courierLocation, getTotalWaitingMinutes())
            checkInMethods.contains(CheckInMethod.SIGNATURE) -> {
                val person = address.person
                val name = address.name
                orderExecutionView.saveAddressDetails(
                    order.id,
                    address.id,
                    person,
                    name,
                    parameters.courierLocation,
                    getTotalWaitingMinutes()
                )
            }
            checkInMethods.contains(CheckInMethod.PHOTO) -> {
                val name = address.name
                orderExecutionView.saveContactDetails(
                    order.id,
                    address.id,
                    name,
                    parameters.courierLocation,
                    getTotalWaitingMinutes()
                )
            }
            checkInMethods.contains(CheckInMethod.QR_CODE) &&
                checkInMethods.contains(CheckInMethod.CODE) ->
                orderExecutionView.saveLocation(address.id, parameters.courierLocation, getTotalWaitingMinutes())
            checkInMethods.contains(CheckInMethod.QR_CODE) -> {
                orderExecutionView.checkInAddress(address.id, true, parameters.courierLocation, getTotalWaitingMinutes())
            }
            checkInMethods.contains(CheckInMethod.CODE) -> {
                orderExecutionView.checkInAddress(address.id, false, parameters.courierLocation, getTotalWaitingMinutes())
            }
        }

        // Close the screen
        view!!.close()
    }

    /**
     * Formats waiting time in minutes as hours and minutes.
     */
    private fun formatMinutes(minutes: Int): String {
        // Splits into whole hours and leftover minutes, with unit labels from string resources.
        // For example, 125 gives 2 and 5 and prints both parts separated by a space, 120 prints
        // only the hour part, and 0 prints the minute part with 0.
        val hours = minutes / 60
        val remMinutes = minutes - hours * 60

        val sb = StringBuilder()
        if (hours > 0)
            sb.append("$hours ${strings.getString(R.string.h)}")
        if (remMinutes > 0 || hours == 0) {
            if (sb.isNotEmpty()) {
                sb.append(' ')
            }
            sb.append("$remMinutes ${strings.getString(R.string.min_short)}")
        }

        return sb.toString()
    }

    /**
     * The slider counts only with two or more options, so a total of 0 billable minutes (options
     * [0]) counts as none.
     */
    private fun hasMinuteOptions(): Boolean = minuteOptions.size > 1

    /**
     * Null when no time was selected. Otherwise it adds the order's free waiting minutes, so 7
     * selected plus 10 free gives 17.
     */
    private fun getTotalWaitingMinutes(): Int? {
        return selectedMinutes?.plus(order.freeWaitingMinutes)
    }

    /**
     * The when has no else branch, so every CodPaymentType value needs a case here for this to
     * compile. A null result hides that type from the list.
     */
    private fun createPaymentOption(codPaymentType: CodPaymentType): CheckInType? =
        when (codPaymentType) {
            CodPaymentType.CASH -> CheckInType.Payment(
                title = strings.getString(R.string.check_in_method_title_delayed_cash),
                iconResId = R.drawable.ic_check_in_method_delayed_cash,
                codPaymentType = CodPaymentType.CASH,
                instructionBodyKey = codPaymentType.getInstructionBodyKey()
            )

            // Payment link: shown only when iBox is not available.
            CodPaymentType.SBERBANK -> {
                if (isIboxAvailable()) null
                else {
                    val iconResId = R.drawable.ic_check_in_method_delayed_link
                    // The title is looked up by a resource name built from the lowercased enum
                    // name, such as check_in_method_title_delayed_link_sberbank, with the generic
                    // link title resource passed alongside.
                    val title = codPaymentType.name.lowercase()
                        .let { name -> strings.getStringByName("check_in_method_title_delayed_link_$name", R.string.check_in_method_title_delayed_link) }
                    CheckInType.Payment(
                        title = title,
                        iconResId = iconResId,
                        codPaymentType = codPaymentType,
                        instructionBodyKey = codPaymentType.getInstructionBodyKey()
                    )
                }
            }

            // Built like the link option above, but marked as Razorpay; that flag is later passed
            // to choosePaymentType2.
            CodPaymentType.RAZORPAY -> {
                if (isIboxAvailable()) null
                else {
                    val iconResId = R.drawable.ic_check_in_method_delayed_link
                    val title = codPaymentType.name.lowercase()
                        .let { name -> strings.getStringByName("check_in_method_title_delayed_link_$name", R.string.check_in_method_title_delayed_link) }
                    CheckInType.Payment(
                        title = title,
                        iconResId = iconResId,
                        codPaymentType = codPaymentType,
                        isPhonePe = false,
                        isRazorpay = true,
                        instructionBodyKey = codPaymentType.getInstructionBodyKey()
                    )
                }
            }

            // Phone pe uses QR code. Shown only when iBox is not available.
            CodPaymentType.PHONE_PE -> {
                // Marked as PhonePe with a QR icon, and hidden in the same case as the link
                // options.
                if (isIboxAvailable()) null
                else {
                    CheckInType.Payment(
                        title = strings.getString(R.string.check_in_method_title_delayed_link_phone_pe),
                        iconResId = R.drawable.ic_check_in_method_delayed_qr,
                        codPaymentType = codPaymentType,
                        isPhonePe = true,
                        isRazorpay = false,
                        instructionBodyKey = codPaymentType.getInstructionBodyKey()
                    )
                }
            }

            // The card option needs only card scanning, not isCodEnabled. This differs from
            // isIboxAvailable, which is what hides the link and QR options.
            CodPaymentType.IBOX -> {
                if (codPaymentProvider.isCardScanningAvailable()) {
                    CheckInType.Payment(
                        title = strings.getString(R.string.check_in_method_title_delayed_card),
                        iconResId = R.drawable.ic_check_in_method_delayed_link,
                        codPaymentType = CodPaymentType.IBOX,
                        instructionBodyKey = codPaymentType.getInstructionBodyKey()
                    )
                } else {
                    null
                }
            }
        }

    /**
     * Returns true when the address accepts iBox payment and it can be used.
     */
    private fun isIboxAvailable(): Boolean {
        // All three must hold: the address lists IBOX, card scanning is available and COD is
        // enabled.
        val supportedPaymentMethods = address.codPaymentTypes
            .contains(CodPaymentType.IBOX)
        return supportedPaymentMethods &&
            codPaymentProvider.isCardScanningAvailable() &&
            codPaymentProvider.isCodEnabled()
    }

    fun onCheckInTypeButtonClicked(type: CheckInType) {
        when (type) {
            is CheckInType.Method -> startCheckIn(type.methods)
            is CheckInType.Payment -> {
                // A new payment request starts only when none is pending, so repeated taps while
                // one runs do nothing.
                if (pendingRequest == null || pendingRequest!!.isDisposed) {
                    // Send request and wait for response before returning to previous screen
                    val disposable = codPaymentProvider.choosePaymentType2(
                        order,
                        address,
                        type.codPaymentType,
                        selectedMinutes,
                        type.isRazorpay,
                        type.isPhonePe,
                        type.instructionBodyKey
                    )
                        .observeOnMainSingle()
                        .singleDelayedProgress(view!!::hideContent, view!!::showConfirmation)
                        // Keep track of the running request
                        .doOnSubscribe { pendingRequest = it }
                        .doFinally { pendingRequest = null }
                        // Handle the result
                        .subscribe(::onChoosePaymentTypeSuccess, ::onChoosePaymentTypeFailure)
                    // Handed to BasePresenter through addDisposable along with the presenter's
                    // other subscriptions.
                    addDisposable(disposable)
                }
            }
        }
    }

    private fun onChoosePaymentTypeFailure(throwable: Throwable) {
        // Only ApiException codes map to specific messages; any other throwable, code or parameter
        // error shows the generic unknown error. The screen is not closed, and pendingRequest is
        // cleared in doFinally, so the courier can choose again.
        val errorString: Int = when (throwable) {
            is ApiException -> when (throwable.error.firstCode) {
                ApiErrorCode.INVALID_PARAMETERS -> {
                    when (throwable.error.parameterError) {
                        ApiParameterErrorCode.COD_PAYMENT_ALREADY_COMPLETE -> {
                            R.string.error_payment_already_complete
                        }
                        ApiParameterErrorCode.COD_PAYMENT_INVALID_TYPE, ApiParameterErrorCode.INVALID_ENUM_VALUE -> {
                            R.string.error_invalid_cod_payment_type
                        }
                        ApiParameterErrorCode.COD_NOT_REQUIRED_ON_POINT -> {
                            R.string.error_no_cod_required_on_point
                        }
                        else -> R.string.error_unknown
                    }
                }
                ApiErrorCode.FAR_AWAY_FROM_POINT -> R.string.checkin_failed_too_far_message
                else -> R.string.error_unknown
            }
            else -> R.string.error_unknown
        }
        Logger.errorTaggedWithStackTrace("CheckInTypePresenter", "onChoosePaymentTypeFailure", throwable)
        view!!.showWarning(strings.getString(errorString))
    }

    /**
     * Shows the chosen COD payment and closes the screen.
     */
    private fun onChoosePaymentTypeSuccess(payment: CodPayment) {
        // A link payment shows the link together with the address phone, and a card payment opens
        // the card flow with the selected minutes. Cash only reports that details changed, and the
        // screen closes in every case.
        when (payment) {
            is CodPayment.Link -> orderExecutionView.showCodPaymentLink(payment, address.phone)
            is CodPayment.Cash -> orderExecutionView.onDetailsUpdated()
            is CodPayment.Card -> orderExecutionView.showCodPaymentCard(payment, selectedMinutes)
        }

        view!!.close()
    }
}
