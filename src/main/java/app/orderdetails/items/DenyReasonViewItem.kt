/*
 * A list row that carries the text of one deny reason.
 */
package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem

data class DenyReasonViewItem(val reason: String) : AdapterItem()
