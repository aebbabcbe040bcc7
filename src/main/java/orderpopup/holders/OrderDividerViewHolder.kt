/*
 * Binds a divider row whose only per-item setting is its colour, applied as the divider's
 * background on every bind.
 */
package orderpopup.holders

import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_divider_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.DividerItem

class OrderDividerViewHolder(parent: ViewGroup) :
    AdapterViewHolder<DividerItem>(parent, R.layout.order_popup_divider_view_holder) {

    private var data: DividerItem? = null

    override fun bind(data: DividerItem) {
        this.data = data

        // setBackgroundColor takes a colour value, not a resource id.
        divider.setBackgroundColor(data.color)
    }
}
