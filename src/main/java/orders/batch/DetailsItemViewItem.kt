/*
 * List item holding one detail row's icon and its already-formatted texts, for display in a
 * recycler adapter.
 */
package orders.batch

import com.delivery.korea.R
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

data class DetailsItemViewItem(
    val icon: DetailIcon?,
    val primaryText: CharSequence,
    val secondaryText: CharSequence?,
    val mutedText: CharSequence?
): AdapterItem() {

    /**
     * Formats the API template texts up front. Only the primary text gets the medium date-time and
     * full interval formats, and an absent secondary or muted text stays null.
     */
    constructor(item: DetailItem, formatter: ApiTemplateFormatter): this(
        item.icon,
        formatter.format(item.primaryText, DateFormatter.Format.DATE_TIME_MEDIUM, DateFormatter.IntervalFormat.FULL),
        item.secondaryText?.let { formatter.format(it) },
        item.mutedText?.let { formatter.format(it) }
    )

    /**
     * This id selects the view holder type in the adapter.
     */
    override fun getViewType(): Int {
        return R.id.details_item_vh
    }
}
