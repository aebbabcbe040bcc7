/*
 * Binds a DetailsItemViewItem to the DetailItemView in its inflated layout, setting the mapped
 * icon and the three texts.
 */
package orders.batch

import android.view.ViewGroup
import com.delivery.korea.R
import ru.mibetec.base.formatter.templates.DetailItemView
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.formatter.templates.DetailIconMapper

class OrderDetailsViewHolder(parent: ViewGroup): AdapterViewHolder<DetailsItemViewItem>(parent, R.layout.orders_batch_details_details_item_view_holder) {

    override fun bind(data: DetailsItemViewItem) {
        // With no icon, 0 is passed as the resource. The view is looked up again on each call, and
        // the !! throws if it is missing.
        containerView?.findViewById<DetailItemView>(R.id.detailItemView)!!.setIcon(data.icon?.let { DetailIconMapper.getIconRes(it) } ?: 0)
        containerView?.findViewById<DetailItemView>(R.id.detailItemView)!!.setTexts(data.primaryText, data.secondaryText, data.mutedText)
    }
}
