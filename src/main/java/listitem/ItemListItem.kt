/*
 * Adapter row data wrapping a contact item with an activated flag and tag.
 */
package listitem

import app.orderdetails.items.ContactItem
import ru.mibetec.base.ui.adapter.AdapterItem

class ItemListItem(
    val item: ContactItem,
    val activated: Boolean,
    val tag: String
) : AdapterItem()
