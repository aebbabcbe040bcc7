/*
 * Adapter item for an empty spacer row whose size is space.
 */
package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class SpaceItem(val space: Int) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.space_view_item
}
