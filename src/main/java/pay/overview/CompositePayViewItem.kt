/*
 * Adapter row bundling line chart entries with a list of CompositePayEntry details.
 */
package pay.overview

import chart.LineChartEntry
import ru.mibetec.base.ui.adapter.AdapterItem

data class CompositePayViewItem(
    val chartEntries: List<LineChartEntry>,
    val detailedEntries: List<CompositePayEntry>
) : AdapterItem()
