package viewholders

import android.view.ViewGroup
import com.delivery.korea.R
import items.DividerItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class StatisticsDividerViewHolder(parent: ViewGroup) :
    AdapterViewHolder<DividerItem>(parent, R.layout.wallet_divider_view_holder) {

    /** A divider looks the same for every item. */
    override fun bind(data: DividerItem) = Unit
}
