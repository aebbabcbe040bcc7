/*
 * Adapter item for a divider row drawn in the given color.
 */
package orderpopup.model

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class DividerItem(
        @ColorInt val color: Int
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.divider_view_item
}
