/*
 * Stores OrderBatch.Status as its enum name; reading matches names ignoring case, and unknown or
 * null text gives null.
 */
package converters

import ru.mibetec.model.order_batch.local.OrderBatch

class OrderBatchStatusConverter {
    fun statusToString(type: OrderBatch.Status?): String? {
        return type?.name
    }

    fun statusFromString(value: String?): OrderBatch.Status? {
        return value?.let { str ->
            OrderBatch.Status.values().firstOrNull { it.name.equals(str, ignoreCase = true) }
        }
    }
}
