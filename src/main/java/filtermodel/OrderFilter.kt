package filtermodel

import filterapi.OrderFilterDto
import java.math.BigDecimal
import ru.mibetec.model.order_filter.local.OrderFilterType

/**
 * One order filter of the courier: its kind, whether it is on, and for amount filters the amount.
 */
data class OrderFilter(
    val id: Int,
    val type: OrderFilterType,
    val title: String,
    val isChecked: Boolean,
    val amount: BigDecimal?
) {
    /**
     * Throws if the DTO has no id, title or known type. A missing flag is off and a missing value
     * gives no amount.
     */
    constructor(dto: OrderFilterDto) : this(
        id = dto.id!!,
        type = OrderFilterType.fromName(dto.type)!!,
        title = dto.title!!,
        isChecked = dto.isEnabled ?: false,
        amount = dto.value?.let { BigDecimal(it) }
    )
}
