/*
 * Binds the order title row; the ping_medium font is loaded once when the holder is created, so
 * binding only replaces the text.
 */
package orderpopup.holders

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_title_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.OrderTitleItem

class OrderTitleViewHolder(parent: ViewGroup) :
    AdapterViewHolder<OrderTitleItem>(parent, R.layout.order_popup_title_view_holder) {

    private var data: OrderTitleItem? = null

    init {
        // ResourcesCompat.getFont loads the font for the item view's context; doing it in init
        // avoids repeating the lookup on every bind.
        order_title.setTypeface(ResourcesCompat.getFont(itemView.context, R.font.ping_medium))
    }

    override fun bind(data: OrderTitleItem) {
        this.data = data

        order_title.text = data.text
    }
}
