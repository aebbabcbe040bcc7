package app.ui.manualassign.items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/** A point of the selected order; the order id is its title and the address is shown below. */
data class PointItem(val address: String?, val orderId: String?) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.manual_assign_point

    val title: String?
        get() = orderId
}
