package spaceritem

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Empty space in the order filter list, [heightDp] tall.
 */
data class SpacerViewItem(val heightDp: Int) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.order_filter_space_vh
}
