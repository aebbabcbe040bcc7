package com.zenberel.delivery.ui.region

import ru.mibetec.base.resource.strings.StringResources
import app.ui.region.RegionViewItem

interface RegionListView {

    /**
     * Показать загрузку, если страна изменилась
     */
    fun showLoading(loading: Boolean)

    /**
     * Removes the highlight set by highlightRegion. Called only after a region change completes,
     * so a failed change leaves it in place.
     */
    fun clearSelection()

    /**
     * Показать регионы в списке
     */
    fun showRegions(newRegionViewItems: List<RegionViewItem>)

    /**
     * Highlights a region with the specified [position]
     */
    fun highlightRegion(position: Int)

    /**
     * Предлагает повторить смену региона
     * или продолжить без неё
     */
    fun showChangeRegionError(position: Int, item: RegionViewItem, res: StringResources)

    /**
     * A plain message with no retry choice, used when the server refuses the region change.
     */
    fun showAlert(title: CharSequence, message: CharSequence)
}
