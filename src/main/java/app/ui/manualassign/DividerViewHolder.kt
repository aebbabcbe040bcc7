/*
 * Shows the static divider layout in the manual assignment list. bind sets nothing because the
 * item carries no data.
 */
package app.ui.manualassign

import android.view.ViewGroup
import app.ui.manualassign.items.DividerItem
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

internal class DividerViewHolder(parent: ViewGroup) :
    AdapterViewHolder<DividerItem>(parent, R.layout.manual_assign_item_divider) {

    override fun bind(data: DividerItem) {}
}
