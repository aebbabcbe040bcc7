/*
 * Binds the list footer row. FooterItem carries nothing, so bind leaves the inflated layout
 * unchanged.
 */
package editorder

import android.view.ViewGroup
import items.FooterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.ui.edit_order.EditOrderLayouts

internal class FooterViewHolder(
    parent: ViewGroup
) : AdapterViewHolder<FooterItem>(parent, EditOrderLayouts.footer) {

    override fun bind(data: FooterItem) {
    }
}
