/*
 * Sizes a spacer row to its item: heightDp is scaled by screen density and truncated to pixels, so
 * 8 dp at density 2.5 becomes 20 px, then layout is requested.
 */
package orderfilterspace

import android.util.TypedValue
import android.view.View
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import spaceritem.SpacerViewItem

class OrderFilterSpaceViewHolder(
    override val containerView: View
) : AdapterViewHolder<SpacerViewItem>(containerView) {

    override fun bind(data: SpacerViewItem) {
        containerView.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, data.heightDp.toFloat(), containerView.resources.displayMetrics
        ).toInt()
        containerView.requestLayout()
    }
}
