/*
 * Binds a blank spacer row whose height comes from the item, so the list can insert gaps of
 * varying size.
 */
package orderpopup.holders

import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_space_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.SpaceItem

class OrderSpaceViewHolder(parent: ViewGroup) :
    AdapterViewHolder<SpaceItem>(parent, R.layout.order_popup_space_view_holder) {

    private var data: SpaceItem? = null

    override fun bind(data: SpaceItem) {
        this.data = data

        // Editing layoutParams in place does not trigger a layout pass, so requestLayout is needed
        // for the new height to apply.
        space.layoutParams.height = data.space
        space.requestLayout()
    }
}
