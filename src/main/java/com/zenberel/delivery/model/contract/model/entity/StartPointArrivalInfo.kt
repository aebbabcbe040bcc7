package com.zenberel.delivery.model.contract.model.entity

import app.delivery.ContractDto.StartPointDto
import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint

/**
 * Информация о прибытии на начальную точку.
 */
data class StartPointArrivalInfo(
    /**
     * Адрес точки.
     */
    val address: String,
    /**
     * Местоположение начальной точки.
     */
    val point: GeoPoint,
    /**
     * Цвет для начальной точки.
     */
    val color: String?,
    /**
     * Возвращался ли курьер в эту точку.
     */
    val hasCourierReturned: Boolean,
    /**
     * Ожидаемое время прибытия на начальную точку.
     */
    val expectedArrivalDateTime: DateTime
) {
    /**
     * Throws NullPointerException when address, latitude, longitude or expectedArrivalDateTime is
     * absent. A missing hasCourierReturned counts as not returned.
     */
    constructor(dto: StartPointDto) : this(
        address = dto.address!!,
        point = GeoPoint(dto.latitude!!, dto.longitude!!),
        color = dto.color,
        hasCourierReturned = dto.hasCourierReturned ?: false,
        expectedArrivalDateTime = DateTime(dto.expectedArrivalDateTime!!)
    )
}
