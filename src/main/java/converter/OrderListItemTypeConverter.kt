/*
 * Room stores OrderListItemType as its constant name; an unknown stored name makes valueOf throw
 * IllegalArgumentException.
 */
package converter

import androidx.room.TypeConverter
import ru.mibetec.model.shared.order_list.OrderListItemType

class OrderListItemTypeConverter {

    @TypeConverter
    fun fromItemType(type: OrderListItemType): String = type.name

    @TypeConverter
    fun toItemType(name: String): OrderListItemType = OrderListItemType.valueOf(name)
}
