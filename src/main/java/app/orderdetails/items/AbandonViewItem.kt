/*
 * Holds the abandon state, minutes before critical and a rating change comment for one adapter
 * row, with checks on which abandon methods the state lists.
 */
package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.OrderAbandonMethod
import ru.mibetec.model.order.local.OrderAbandonState

data class AbandonViewItem(
    val abandonState: OrderAbandonState,
    val minutesBeforeCritical: Long,
    val ratingChangeComment: String?
) : AdapterItem() {
    
    fun isAutoFeeFree(): Boolean {
        return abandonState.methods.contains(OrderAbandonMethod.AUTO_FEE_FREE)
    }

    fun isAuto(): Boolean {
        return abandonState.methods.contains(OrderAbandonMethod.AUTO)
    }
}
