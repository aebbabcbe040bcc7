/*
 * Shows the text of a statistics-not-available item, reusing the wallet text layout whose root
 * view is cast directly to TextView.
 */
package viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import items.StatisticsNotAvailableItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class AnnouncementViewHolder(parent: ViewGroup) :
    AdapterViewHolder<StatisticsNotAvailableItem>(parent, R.layout.wallet_text_view_holder) {

    override fun bind(data: StatisticsNotAvailableItem) {
        (itemView as TextView).text = data.text
    }
}
