/*
 * Room stores the list type as its constant name, so renaming a constant leaves stored rows that
 * valueOf rejects.
 */
package converter

import androidx.room.TypeConverter
import ru.mibetec.model.order_list.storage.OrderListItemRecord

class OrderListTypeConverter {

    @TypeConverter
    fun fromListType(type: OrderListItemRecord.ListType): String = type.name

    @TypeConverter
    fun toListType(name: String): OrderListItemRecord.ListType = OrderListItemRecord.ListType.valueOf(name)
}
