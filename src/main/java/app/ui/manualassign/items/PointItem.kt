package app.ui.manualassign.items

import ru.mibetec.base.ui.adapter.AdapterItem

/** A point of the selected order; the order id is its title and the address is shown below. */
data class PointItem(val address: String?, val orderId: String?) : AdapterItem() {
    val title: String?
        get() = orderId
}
