package orderlist

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason

/** The one row (id 0) describing the stored available list. */
@Entity(tableName = "AvailableItemListInfo")
data class AvailableItemsInfo(
    @PrimaryKey
    val id: Int,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?
)
