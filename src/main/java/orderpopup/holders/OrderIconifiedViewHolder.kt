/*
 * Binds an icon-and-text row: the item's icon value is turned into a drawable resource through
 * DetailIconMapper, and its text is shown beside it.
 */
package orderpopup.holders

import android.view.ViewGroup
import ru.mibetec.base.formatter.templates.DetailIconMapper
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_iconified_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.IconifiedItem

class OrderIconifiedViewHolder(parent: ViewGroup) :
    AdapterViewHolder<IconifiedItem>(parent, R.layout.order_popup_iconified_view_holder) {

    private var data: IconifiedItem? = null

    override fun bind(data: IconifiedItem) {
        this.data = data

        // getIconRes converts the model's icon value into the resource id that setImageResource
        // expects.
        image_view.setImageResource(DetailIconMapper.getIconRes(data.icon))
        text_view.text = data.text
    }
}
