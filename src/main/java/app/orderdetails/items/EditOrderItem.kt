/*
 * A list row that carries only a contact text string.
 */
package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem

data class EditOrderItem(val contactInfo: String) : AdapterItem()
