/*
 * Binds a spacer row: its style decides whether the bottom line shows, and its height is applied
 * in pixels.
 */
package app.ui.space

import android.view.View
import com.delivery.korea.R
import com.zenberel.delivery.ui.order_batch.items.space.SpaceViewItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.viewHolderDpToPx as dpToPx

class SpaceViewHolder(
    override val containerView: View
) : AdapterViewHolder<SpaceViewItem>(containerView) {

    override fun bind(data: SpaceViewItem) {
        // Both styles set visibility explicitly, so a recycled view never keeps the previous row's
        // setting.
        when (data.style) {
            SpaceViewItem.Style.BLANK_SPACE -> {
                containerView.findViewById<View>(R.id.bottomLine).visibility = View.GONE
            }
            SpaceViewItem.Style.HORIZONTAL_DIVIDER -> {
                containerView.findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
            }
        }
        // Sets only a minimum height, so taller content can still stretch the row past heightDp.
        containerView.minimumHeight = dpToPx(data.heightDp)
    }

}
