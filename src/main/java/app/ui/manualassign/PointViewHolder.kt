/*
 * Shows a numbered route point, with its title and address, in the manual assignment list.
 */
package app.ui.manualassign

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.manualassign.items.PointItem
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.TextViewUtils

class PointViewHolder(parent: ViewGroup) :
    AdapterViewHolder<PointItem>(parent, R.layout.manual_assign_item_point) {

    /**
     * The number comes from the adapter position, not from the item. Position 0 shows 1, so the
     * number is stale if items move without being rebound.
     */
    override fun bind(data: PointItem) {
        (containerView?.findViewById<View>(R.id.number) as TextView).text = (adapterPosition + 1).toString()
        (containerView?.findViewById<View>(R.id.title) as TextView).text = data.title
        TextViewUtils.setText(containerView?.findViewById<View>(R.id.subtitle) as TextView, data.address)
    }
}
