package ru.mibetec.model.edit_order.local

import app.order.edit.EditOrderChangesDto
import java.math.BigDecimal
import ru.mibetec.base.utils.parseBigDecimal

/** The courier's payment for the order as the edit would leave it. */
class OrderChangesValidation(dto: EditOrderChangesDto) {
    val earnings: BigDecimal = dto.paymentTotal?.parseBigDecimal() ?: BigDecimal.ZERO
    val points: BigDecimal = dto.paymentPoints?.parseBigDecimal() ?: BigDecimal.ZERO
}
