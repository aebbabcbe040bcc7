/*
 * Converts an Order list to bytes with Serializer and back, passing null through.
 */
package converters

import ru.mibetec.base.utils.Serializer
import ru.mibetec.model.order.local.Order

class OrderListConverter {
    fun serialize(list: List<Order>?): ByteArray? {
        if (list == null) {
            return null
        }
        // Copied into an ArrayList first, whatever list type the caller passed.
        return Serializer.serialize(ArrayList(list))
    }

    fun deserialize(value: ByteArray?): List<Order>? {
        return if (value == null) {
            null
        } else {
            Serializer.deserialize(value) as List<Order>
        }
    }
}
