/*
 * Adapter row for a region and its selected flag, with id taken from the region's own id.
 */
package app.ui.region

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.region.local.Region

class RegionViewItem(
    val region: Region,
    val selected: Boolean
) : AdapterItem() {
    val id: Int
        get() = region.id

    val layoutId: Int
        get() = R.id.region_view_item
}
