/*
 * Converts a domain order and its addresses into the display models used by the order screen.
 * mapOrder computes the order-level flags and then calls mapAddress once for each address, in list
 * order, so every AddressItem is built against the same order. mapAddress combines the address
 * fields with pending check-in state from the check-in provider, the current contract's payout
 * rows, and formatted dates and amounts. The results depend on the state of these injected
 * providers at the moment of the call.
 */
package app.mapper

import android.text.TextUtils
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.OrderTextFormatter
import order.actionbutton.AddressItem
import order.actionbutton.OrderItemData
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

class OrderItemMapper(
    private val contractRepositoryContract: ContractProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterApi,
    private val checkInProvider: CheckInProvider
) {

    /**
     * Requires order.startAddress and order.finishAddress to be non-null, because the !! accesses
     * below throw otherwise. The address should belong to the order, since the start and finish
     * flags and the contract route lookup compare its id with the order's points.
     */
    fun mapAddress(address: Address, order: Order) : AddressItem {
        val isExecutionStarted = address.isExecutionStarted
        val isOrderActive = order.type == Order.Type.ACTIVE
        val isFinished = address.isFinished
        // This start-point match ignores case, while isStart below compares the ids exactly.
        val isStartPoint = order.startAddress!!.id.equals(address.id, true)
        val isStartPointFinished = order.startAddress!!.isFinished
        // Pending check-ins are looked up twice: once for this address and once for the order's
        // start point, which the location-check rule also needs.
        val hasCheckIn = checkInProvider.hasPendingCheckIns(order.id, address.id)
        val hasCheckInStartPoint = checkInProvider.hasPendingCheckIns(order.id, order.startAddress!!.id)
        // The nine flags are passed by position, so their order must match the parameter order of
        // isLocationCheckRequired.
        val isLocationCheckRequired = OrderTextFormatter.isLocationCheckRequired(
            isOrderActive,
            isFinished,
            isStartPoint,
            isExecutionStarted,
            isStartPointFinished,
            hasCheckIn,
            hasCheckInStartPoint,
            order.isContractOrder,
            address.isStartPointExecutionAllowed
        )
        // Check-in is offered only while the point has started, is not finished and has no
        // check-in already pending.
        val isCheckInRequired = !isFinished && isExecutionStarted && !hasCheckIn
        val sequence = address.sequence
        // The label is one-based, so sequence 0 shows as 1. The raw sequence is kept separately as
        // pointIndexInOrder.
        val label = (sequence + 1)
        val state = address.name
        val startDate = address.courierStartDate
        val finishDate = address.courierFinishDate
        // A start date flagged as empty time is passed to the interval formatter as null, the same
        // as a missing start date.
        val dateRangeStart = if (startDate == null || address.isEmptyTimeStart) null else startDate
        val startFinishDate = dateFormatter.formatDateInterval(
            DateFormatter.IntervalFormat.FULL,
            dateRangeStart,
            finishDate
        )
        val isStart = order.startAddress!!.id == address.id
        val isFinish = order.finishAddress!!.id == address.id
        val person = address.person
        val latenessMinutes = address.latenessMinutes
        // Uses the finish date first and falls back to the start date. The result is null only
        // when both are missing.
        val arrivalDate = (finishDate ?: address.courierStartDate)
        val estimatedArrivalTime = address.arrivalDateTime?.toDate()
        val latenessFine = address.latenessPenaltyAmount
        // A missing or zero fine gives null text rather than a formatted zero amount.
        val latenessFineText =
            if (latenessFine != null && latenessFine.signum() != 0) currencyFormatUtils.formatAmount(latenessFine) else null
        // With no contract, rttRoute and routePoint are null, so every RTT time below is null.
        val contract = contractRepositoryContract.contract
        val rttRoute = contract?.payoutRows
        // Compares the address id with the string form of pointId, and the first matching row is
        // used.
        val routePoint = rttRoute?.firstOrNull { address.id == it.pointId.toString() }
        // Seconds become a Duration, so 90 gives 90 seconds. A null duration stays null.
        val pointWorkDuration =
            address.courierDurationSeconds?.let { Duration.standardSeconds(it.toInt().toLong()) }
        val estimatedArrivalTimeRTT = routePoint?.estimatedVisitedDatetime?.toDate()
        val plannedStartTimeRTT = routePoint?.plannedStartDatetime?.toDate()
        val plannedEndTimeRTT = routePoint?.plannedEndDatetime?.toDate()
        return AddressItem(
            id = order.id,
            addressId = address.id,
            isExecutionStarted = isExecutionStarted,
            isLocationSharing = isLocationCheckRequired,
            finished = isFinished,
            isCheckInAvailable = isCheckInRequired,
            hasCheckIn = hasCheckIn,
            label = label,
            state = state,
            latitude = address.lat,
            longitude = address.lon,
            checkInMethods = address.checkInMethods,
            startFinishDate = startFinishDate,
            isStart = isStart,
            isFinish = isFinish,
            person = person,
            latenessMinutes = latenessMinutes,
            latenessFine = latenessFineText,
            arrivalDate = arrivalDate,
            estimatedArrivalTime = estimatedArrivalTime,
            estimatedArrivalTimeRTT = estimatedArrivalTimeRTT,
            plannedStartTimeRTT = plannedStartTimeRTT,
            plannedEndTimeRTT = plannedEndTimeRTT,
            pointWorkDuration = pointWorkDuration,
            departTimerStart = address.departTimerStart,
            departTimerEnd = address.departTimerEnd,
            departPenaltyFeeAmount = address.departPenaltyFeeAmountOrZero,
            startPaidWaitingDateTime = address.startPaidWaitingDateTime,
            freeWaitingMinutesTotal = address.freeWaitingMinutesTotal,
            isContractOrder = order.isContractOrder,
            pointIndexInOrder = sequence
        )
    }


    /**
     * orderHasChanges is passed through unchanged. Every other field comes from the order or from
     * the check-in provider.
     */
    fun mapOrder(order: Order, orderHasChanges: Boolean): OrderItemData {
        val addressesData = mutableListOf<AddressItem>()
        val isAccepted = order.isAccepted
        val type = order.type

        // The photo is required only until the backpayment is marked complete.
        val isBackpaymentPhotoRequired =
            order.isBackpaymentPhotoRequired && !order.isBackpaymentCompelete
        val backpaymentDetails = order.backPaymentDetails
        val backpayment = order.backpayment
        // TextUtils.isEmpty treats a null URL as empty, so a missing photo URL keeps the photo
        // required.
        val isPaymentTakePhotoRequired =
            order.isCourierCodPaymentPhotoRequired && TextUtils.isEmpty(order.courierCodPaymentPhotoUrl)
        val detailCurrencyCourierCodPayment = order.detailCurrencyCourierCodPayment
        val isTakingModeEnabled = order.isTakingModeEnabled
        val isContractOrder = order.isContractOrder

        // This lookup passes a null address id, unlike the per-address lookups in mapAddress.
        val hasCheckIns = checkInProvider.hasPendingCheckIns(order.id, null)
        // The items keep the order of order.addresses. An empty list of addresses gives an empty
        // addresses list.
        for (address in order.addresses) {
            val itemAddress = mapAddress(address, order)
            addressesData.add(itemAddress)
        }
        // orderHasChanges is the only argument passed by position, so it must stay the third
        // parameter of OrderItemData.
        var itemOrder = OrderItemData(
            id = order.id,
            addresses = addressesData,
            orderHasChanges,
            isOrderChangesConfirmationRequired = order.isOrderChangesConfirmationRequired,
            isAccepted = isAccepted,
            type = type,
            isBackpaymentPhotoRequired = isBackpaymentPhotoRequired,
            backPaymentDetails = backpaymentDetails,
            hasBackpayment = backpayment,
            isPaymentTakePhotoRequired = isPaymentTakePhotoRequired,
            detailCurrencyCourierCodPayment = detailCurrencyCourierCodPayment,
            isTakingModeEnabled = isTakingModeEnabled,
            isContractOrder = isContractOrder,
            hasCheckIns = hasCheckIns,
        )
        return itemOrder
    }
}
