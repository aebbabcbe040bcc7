/*
 * Adapter view holder for a date header row. bind writes the item's title into the title view and
 * shows that view only when the title is not blank.
 */
package transactions

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import items.DateHeaderItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setVisible

class TransactionDateViewHolder(private val parent: ViewGroup) :
    AdapterViewHolder<DateHeaderItem>(parent, R.layout.transactions_date_view_holder) {
    override fun bind(data: DateHeaderItem) {
        containerView.findViewById<TextView>(R.id.title).text = data.title
        containerView.findViewById<TextView>(R.id.title).setVisible(!data.title.isBlank())
    }
}
