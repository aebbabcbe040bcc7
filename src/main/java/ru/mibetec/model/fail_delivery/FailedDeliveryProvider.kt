/*
 * Implements fail-delivery over the check-in API. failDelivery sends the chosen issue, courier
 * position, optional return window and collected amount. On success it rebuilds the order from the
 * reply, clears its version history, bumps its version and stores it locally. Every failure
 * becomes a FailDeliveryException carrying a CheckinStatus.
 */
package ru.mibetec.model.fail_delivery

import android.location.Location
import checkin.CheckinIssue
import checkin.CheckinStatus
import checkin.ReturnAddress
import checkin2.CheckinApi
import checkin2.FailDeliveryRequest
import time.Clock
import formatting.ServerDateFormatter
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.shared.order_list.OrderListItemChange
import java.math.BigDecimal

internal class FailedDeliveryProvider(
    private val orderProvider: OrderRepository,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val api: CheckinApi,
    private val clock: Clock
) : FailDeliveryService {

    override fun failDelivery(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        courierLocation: Location?,
        returnAddress: ReturnAddress?,
        taking: BigDecimal?
    ): Completable {
        // The request and its clock.now() timestamp are built when failDelivery is called, not on
        // subscription. toPlainString keeps amounts out of exponent form, e.g. 1E+3 is sent as
        // 1000.
        return api.failDelivery(
            FailDeliveryRequest(
                orderId = orderId,
                pointId = addressId,
                checkInIssueId = checkinIssue.id,
                lat = courierLocation?.latitude,
                lon = courierLocation?.longitude,
                null,
                timestamp = ServerDateFormatter.format(clock.now()),
                returnAddress = returnAddress?.address,
                returnStartDateTime = returnAddress?.startTime?.let { ServerDateFormatter.format(it) },
                returnFinishDateTime = returnAddress?.endTime?.let { ServerDateFormatter.format(it) },
                collectionAmount = taking?.toPlainString()
            )
        )
            .doOnSuccess {
                val orderJson = JSONObject("${it.order}") // заказ собираем из ответа сервера
                val orderAnswerTime = it.serverDateTime?.run { DateTime(this) }
                // Blocks the thread delivering the response; an exception here becomes a stream
                // error that, not being an ApiException, ends up as Idle.
                onFailDeliveryResult(Order(orderJson, orderAnswerTime))
            }
            .ignoreElement()
            .onErrorResumeNext {
                // Non-ApiException errors, or ones without codes, fall through to Idle.
                val error = (it as? ApiException)?.error
                val errorCodes = error?.codes ?: emptySet()
                Completable.error(
                    FailDeliveryException(
                        error = when {
                            // Checks run in order, so FAR_AWAY_FROM_POINT wins over
                            // UNABLE_TO_PERFORM, which wins over INVALID_PARAMETERS.
                            errorCodes.contains(ApiErrorCode.FAR_AWAY_FROM_POINT) -> CheckinStatus.Ready
                            errorCodes.contains(ApiErrorCode.UNABLE_TO_PERFORM) -> CheckinStatus.Loading
                            errorCodes.contains(ApiErrorCode.INVALID_PARAMETERS) ->
                                error?.parameterCodes
                                    ?.takeIf { it.isJsonObject }?.getAsJsonObject()
                                    ?.run {
                                        // Keys unknown to ReturnAddressAllowedField, or whose
                                        // value is not a JSON array, are dropped; an empty map
                                        // falls back to Idle.
                                        this.keySet()
                                            ?.mapNotNull { paramName ->
                                                val field = ReturnAddressAllowedField.fromName(paramName)
                                                // Non-primitive entries are skipped; the rest match
                                                // ApiParameterErrorCode names ignoring case,
                                                // unmatched ones become UNKNOWN, and distinct merges
                                                // repeats.
                                                val codes = get(paramName)?.takeIf { it.isJsonArray }?.getAsJsonArray()?.filter { it.isJsonPrimitive }?.map { param ->
                                                    val paramCode = param.getAsString()
                                                    ApiParameterErrorCode.values()
                                                        .firstOrNull { it.name.equals(paramCode, true) }
                                                        ?: ApiParameterErrorCode.UNKNOWN
                                                }?.distinct()
                                                if (field != null && codes != null) field to codes else null
                                            }
                                            ?.toMap()
                                    }
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { CheckinStatus.InvalidFields(it) }
                                    ?: CheckinStatus.Idle
                            else -> CheckinStatus.Idle
                        }
                    )
                )
            }
    }

    /**
     * Both steps block; history is cleared before storing, and a server version of 4 is saved as
     * 5.
     */
    private fun onFailDeliveryResult(order: Order) {
        val orderId = order.id

        // Очищаем историю версий заказа.
        orderVersionHistoryProvider.clearHistory(orderId).blockingAwait()

        // Бампаем версию заказа.
        order.version = order.version + 1

        // Заменем заказ
        orderProvider.updateOrders(listOf(order), OrderListItemChange.Origin.LOCAL).blockingAwait()
    }

    /**
     * A null issue list in the response yields an empty list.
     */
    override fun loadCheckinIssues(address: Address): Single<List<CheckinIssue>> {
        val addressId = address.id
        return api
            .queryCheckinIssues(addressId)
            .map { it.checkinIssues?.map { issue -> CheckinIssue(issue) } ?: emptyList() }
    }
}
