package app.ui.manualassign

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.ViewIds
import app.ui.manualassign.items.PointItem
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.TextViewUtils

class PointViewHolder(parent: ViewGroup) :
    AdapterViewHolder<PointItem>(parent, R.layout.manual_assign_item_point) {

    override fun bind(data: PointItem) {
        (containerView?.findViewById<View>(ViewIds.number) as TextView).text = (adapterPosition + 1).toString()
        (containerView?.findViewById<View>(ViewIds.title) as TextView).text = data.title
        TextViewUtils.setText(containerView?.findViewById<View>(ViewIds.subtitle) as TextView, data.address)
    }
}
