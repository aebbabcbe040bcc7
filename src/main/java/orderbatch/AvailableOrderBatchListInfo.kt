/*
 * A value object describing the available-order-batch list: its id, why orders may be hidden, a
 * debt amount and a refresh id. Equality and hashing are value-based.
 */
package orderbatch

import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason

class AvailableOrderBatchListInfo(
    val id: Long,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableOrderBatchListInfo) return false

        if (id != other.id) return false
        if (hiddenReason != other.hiddenReason) return false
        // BigDecimal equality also compares scale, so debts of 1.0 and 1.00 make two infos
        // unequal.
        if (debt != other.debt) return false
        if (refreshId != other.refreshId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each nullable field contributes 0 when null, so the hash covers the same four fields
        // that equals compares.
        result = 31 * result + (hiddenReason?.hashCode() ?: 0)
        result = 31 * result + (debt?.hashCode() ?: 0)
        result = 31 * result + (refreshId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailableOrderBatchListInfo(" +
                "id=$id, hiddenReason=$hiddenReason, debt=$debt, refreshId=$refreshId" +
                ")"
    }
}
