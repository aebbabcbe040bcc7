/*
 * Binds the list row that adds a new address. A click anywhere on the row calls the supplied
 * callback, and bind leaves the inflated layout unchanged because AddAddressItem drives no
 * content.
 */
package editorder

import android.view.View
import android.view.ViewGroup
import ru.mibetec.ui.edit_order.AddAddressItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.ui.edit_order.EditOrderLayouts

internal class AddAddressViewHolder(
    parent: ViewGroup,
    private val onAddAddressClicked: () -> Unit
) : AdapterViewHolder<AddAddressItem>(parent, EditOrderLayouts.addAddress) {

    init {
        itemView.setOnClickListener(::onAddAddressClick)
    }

    private fun onAddAddressClick(v: View) {
        onAddAddressClicked.invoke()
    }

    override fun bind(data: AddAddressItem) {
    }
}
