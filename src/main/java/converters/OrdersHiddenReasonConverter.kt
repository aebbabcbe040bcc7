/*
 * Stores OrdersHiddenReason as its enum name; reading matches names ignoring case, and unknown or
 * null text gives null.
 */
package converters

import ru.mibetec.model.order.local.OrdersHiddenReason

class OrdersHiddenReasonConverter {
    fun reasonToString(type: OrdersHiddenReason?): String? {
        return type?.name
    }

    fun reasonFromString(value: String?): OrdersHiddenReason? {
        return value?.let { str ->
            OrdersHiddenReason.values().firstOrNull { it.name.equals(str, ignoreCase = true) }
        }
    }
}
