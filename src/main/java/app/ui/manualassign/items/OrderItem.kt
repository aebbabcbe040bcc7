package app.ui.manualassign.items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/** An order of the contract: its short id as title and its first point's address below. */
data class OrderItem(val title: String?, val subtitle: String?, val orderId: Long) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.manual_assign_order
}
