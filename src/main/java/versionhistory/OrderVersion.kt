package versionhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

/** One recorded version of an active order (table OrderVersionHistoryRecord). */
@Entity(tableName = "OrderVersionHistoryRecord", primaryKeys = ["orderId", "orderVersion"])
data class OrderVersion(
    val orderId: String,
    val orderVersion: Int,
    @ColumnInfo(name = "recordDate")
    val date: DateTime,
    val order: Order
)
