/*
 * Binds a parcel-description row; the parcel icon's tint is fixed once at creation, and only the
 * description text changes per item.
 */
package orderpopup.holders

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_matter_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.MatterItem

class OrderMatterViewHolder(parent: ViewGroup) :
    AdapterViewHolder<MatterItem>(parent, R.layout.order_popup_matter_view_holder) {

    private var data: MatterItem? = null

    init {
        // The tint comes from gray_55 and is set in init rather than bind, since it does not
        // depend on the item and persists when the holder is recycled.
        parcels_icon.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gray_55))
    }

    override fun bind(data: MatterItem) {
        this.data = data

        parcels_details.text = data.matterDescription
    }
}
