package storage

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

/**
 * One cached order (table OrderRecord): its id and type, when it was last saved, and the order
 * itself.
 */
data class OrderEntity(
    val id: String,
    val type: Order.Type,
    val updatedAt: DateTime,
    val order: Order
)
