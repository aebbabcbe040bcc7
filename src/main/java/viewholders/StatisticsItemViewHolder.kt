/*
 * Shows a key-value item as two text views from the wallet key-value layout, the key in one and
 * the value in the other.
 */
package viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import items.KeyValueItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class StatisticsItemViewHolder(parent: ViewGroup) :
    AdapterViewHolder<KeyValueItem>(parent, R.layout.wallet_key_value_view_holder) {

    override fun bind(data: KeyValueItem) {
        itemView.findViewById<TextView>(R.id.walletKey).text = data.key
        itemView.findViewById<TextView>(R.id.walletValue).text = data.value
    }
}
