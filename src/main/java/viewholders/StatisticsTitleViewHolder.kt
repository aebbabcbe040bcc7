/*
 * Shows a section title in the wallet text layout, whose root view is cast directly to TextView.
 */
package viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import items.SectionTitleItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class StatisticsTitleViewHolder(parent: ViewGroup) :
    AdapterViewHolder<SectionTitleItem>(parent, R.layout.wallet_text_view_holder) {

    override fun bind(data: SectionTitleItem) {
        (itemView as TextView).text = data.title
    }
}
