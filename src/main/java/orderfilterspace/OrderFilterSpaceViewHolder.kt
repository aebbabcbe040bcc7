package orderfilterspace

import android.view.View
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.viewDpToPxInt
import spaceritem.SpacerViewItem

class OrderFilterSpaceViewHolder(
    override val containerView: View
) : AdapterViewHolder<SpacerViewItem>(containerView) {

    override fun bind(data: SpacerViewItem) {
        containerView.layoutParams.height = containerView.viewDpToPxInt(data.heightDp)
        containerView.requestLayout()
    }
}
