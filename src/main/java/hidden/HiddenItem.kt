package hidden

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime
import ru.mibetec.model.shared.order_list.OrderListItemType

/** An order-list item the courier dismissed (table ArchiveItemRecord). */
@Entity(tableName = "ArchiveItemRecord", primaryKeys = ["id", "type"])
data class HiddenItem(
    @ColumnInfo(name = "id")
    val uniqueId: Long,
    @ColumnInfo(name = "type")
    val orderListType: OrderListItemType,
    @ColumnInfo(name = "addedToArchive")
    val hiddenAt: DateTime
)
