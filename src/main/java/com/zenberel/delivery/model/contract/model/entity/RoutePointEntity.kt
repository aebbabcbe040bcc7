/*
 * Represents one point of a delivery order's route and builds it from a RoutePointDto. The factory
 * parses the DTO's string fields into Joda dates, status values and a BigDecimal pay amount, and
 * fills in defaults where the DTO leaves them null. parentId and the planned visit window are not
 * set through the DTO constructor path: the window is assigned after construction, and parentId is
 * left null for the caller.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.delivery.RoutePointDto
import java.math.BigDecimal
import org.joda.time.DateTime

data class RoutePointEntity(
    val pointId: Int,
    val orderId: Int,
    /**
     * Изменяемое: при создании из DTO не заполняется и проставляется отдельно.
     */
    var parentId: Int? = null,
    val address: String?,
    val subwayStationName: String?,
    val subwayStationColor: String?,
    val estimatedArrivalDatetime: DateTime?,
    val estimatedLateArrivalDatetime: DateTime?,
    val estimatedVisitedDatetime: DateTime?,
    /**
     * Статус выполнения точки.
     */
    val executionStatus: ExecutionStatus?,
    val compositePayAmount: BigDecimal,
    /**
     * Время прибытия на точку для курьера скрыто.
     */
    val isTimeHidden: Boolean,
    val pointDeliveryStatus: PointDeliveryStatus?
) {
    /**
     * Planned visit window from the DTO. Not among the stored columns, so null on an entity read
     * back from the database.
     */
    var plannedStartDatetime: DateTime? = null
    var plannedEndDatetime: DateTime? = null

    companion object {
        /**
         * pointId and orderId must be present, since the !! operator throws NullPointerException
         * on null. A missing pay amount becomes zero, and a missing isTimeHidden defaults to true,
         * so the time stays hidden. A malformed date string makes DateTime.parse throw
         * IllegalArgumentException.
         */
        fun fromPointDto(pointDto: RoutePointDto): RoutePointEntity {
            return RoutePointEntity(
                pointId = pointDto.pointId!!,
                orderId = pointDto.orderId!!,
                address = pointDto.address,
                subwayStationName = pointDto.subwayStationName,
                subwayStationColor = pointDto.subwayStationColor,
                estimatedArrivalDatetime = pointDto.estimatedArrivalDatetime?.let { DateTime.parse(it) },
                estimatedLateArrivalDatetime = pointDto.estimatedLateArrivalDatetime?.let { DateTime.parse(it) },
                estimatedVisitedDatetime = pointDto.estimatedVisitedDatetime?.let { DateTime.parse(it) },
                executionStatus = pointDto.executionStatus?.let { ExecutionStatus.fromString(it) },
                compositePayAmount = pointDto.compositePayAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                isTimeHidden = pointDto.isTimeHidden ?: true,
                pointDeliveryStatus = PointDeliveryStatus.findByName(pointDto.pointDeliveryStatus)
            ).apply {
                // The planned window is set inside apply because these properties are body fields,
                // not constructor parameters.
                plannedStartDatetime = pointDto.plannedStartDatetime?.let { DateTime.parse(it) }
                plannedEndDatetime = pointDto.plannedEndDatetime?.let { DateTime.parse(it) }
            }
        }
    }
}
