/*
 * Binds one order filter row, with its title, optional subtitle and switch state, and reports the
 * filter id when the row is tapped.
 */
package app.orderfilter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setTextOrHide

class OrderFilterViewHolder(
    override val containerView: View,
    private val onOrderFilterClicked: (Int) -> Unit
) : AdapterViewHolder<OrderFilterViewItem>(containerView) {
    override fun bind(data: OrderFilterViewItem) {

        // Listeners are reassigned on every bind so the lambdas capture the current item. Taps on
        // the whole row and on clickableView both report the same id. The switch gets no listener
        // here, so its state only follows the item.
        containerView.setOnClickListener { onOrderFilterClicked(data.orderFilterId) }
        containerView.findViewById<View>(R.id.clickableView).setOnClickListener { onOrderFilterClicked(data.orderFilterId) }
        containerView.findViewById<TextView>(R.id.titleView).text = data.title
        containerView.findViewById<TextView>(R.id.subtitleView).setTextOrHide(data.subtitle)
        containerView.findViewById<SwitchCompat>(R.id.switchView).isChecked = data.isChecked
    }
}
