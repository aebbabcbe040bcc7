/*
 * Stateless last row of the edit-order list.
 */
package items

import ru.mibetec.ui.edit_order.EditOrderIds
import ru.mibetec.base.ui.adapter.AdapterItem

/** Footer of the edit-order list. */
class FooterItem : AdapterItem() {

    override fun getViewType(): Int = EditOrderIds.TYPE_FOOTER

    /**
     * Any two footers compare equal, and hashCode matches that by using only the class.
     */
    override fun equals(other: Any?): Boolean = other is FooterItem

    override fun hashCode(): Int = javaClass.hashCode()
}
