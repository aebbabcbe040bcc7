/*
 * Shows a "more addresses" row whose look never depends on its item: the icon is tinted gray_20
 * once when the holder is created, and bind only stores the item without changing any view.
 */
package orderpopup.holders

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_more_addresses_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.MoreAddressesItem

class OrderMoreAddressesViewHolder(parent: ViewGroup) :
    AdapterViewHolder<MoreAddressesItem>(parent, R.layout.order_popup_more_addresses_view_holder) {

    private var data: MoreAddressesItem? = null

    init {
        // ContextCompat.getColor resolves the colour for the item view's context before it is
        // wrapped into a single-colour tint list.
        more_addresses_icon.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gray_20))
    }

    override fun bind(data: MoreAddressesItem) {
        this.data = data
    }
}
