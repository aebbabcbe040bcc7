/*
 * Shows an order row in the manual assignment list and reports taps by order id. bind stores the
 * item and sets the click listener, and onClick passes the stored item's orderId to the callback.
 */
package app.ui.manualassign

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.manualassign.items.OrderItem
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.TextViewUtils

class OrderViewHolder(
    parent: ViewGroup,
    private val callback: (Long) -> Unit
) :
    AdapterViewHolder<OrderItem>(parent, R.layout.manual_assign_item_order),
    View.OnClickListener {

    /**
     * Holds the last bound item, so a recycled holder reports the order it currently shows.
     */
    private var currentItem: OrderItem? = null

    override fun bind(data: OrderItem) {
        currentItem = data
        TextViewUtils.setText(containerView?.findViewById<View>(R.id.subtitle) as TextView, data.subtitle)
        (containerView?.findViewById<View>(R.id.title) as TextView).text = data.title
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A click before the first bind does nothing, because currentItem is still null.
        currentItem?.let { callback(it.orderId) }
    }
}
