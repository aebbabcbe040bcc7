/*
 * Binds the surge pricing row, inflated from the surge_pricing_indicator_fragment layout, by
 * copying the item's text into its single label on every bind.
 */
package orderpopup.holders

import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.surge_pricing_indicator_fragment.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.SurgePricingItem

class SurgePricingViewHolder(parent: ViewGroup) :
    AdapterViewHolder<SurgePricingItem>(parent, R.layout.surge_pricing_indicator_fragment) {

    private var data: SurgePricingItem? = null

    override fun bind(data: SurgePricingItem) {
        this.data = data

        surge_pricing_label.text = data.text
    }
}
