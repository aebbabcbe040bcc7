/*
 * Adapter item pairing a DetailIcon with text, shown with the buyout row's view type.
 */
package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.ui.adapter.AdapterItem

data class IconifiedItem(
    val icon: DetailIcon,
    val text: CharSequence
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.buyout_view_item
}
