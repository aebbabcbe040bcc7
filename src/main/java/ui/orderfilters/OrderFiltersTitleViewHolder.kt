/*
 * Binds an order-filter title item by writing its title into the row's orderFilterTitle text view.
 */
package ui.orderfilters

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class OrderFiltersTitleViewHolder(
    override val containerView: View
) : AdapterViewHolder<OrderFiltersTitleViewItem>(containerView) {

    override fun bind(data: OrderFiltersTitleViewItem) {
        containerView.findViewById<TextView>(R.id.orderFilterTitle).text = data.title
    }
}
