/*
 * A row holding an order's type and two notes. highlight simply returns notesDiff.
 */
package app.orderdetails.items

import orderitems.NotesFactory
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order

data class NotesItem(
    val type: Order.Type,
    val privateNote: String?,
    val mibetecNote: String?,
    val notesDiff: NotesFactory
) : AdapterItem() {

    val highlight: NotesFactory
        get() = notesDiff
}
