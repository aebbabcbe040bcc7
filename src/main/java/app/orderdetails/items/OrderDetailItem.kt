package app.orderdetails.items

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A detail row of the order built by the server: its texts formatted once, highlighted while the
 * order's detail rows differ from the previous version.
 */
class OrderDetailItem(
    detailData: DetailItem,
    formatter: ApiTemplateFormatter,
    hasUpdates: Boolean
) : AdapterItem() {

    val icon: DetailIcon? = detailData.icon

    val title: CharSequence = formatter.format(detailData.primaryText)

    val value: CharSequence? = detailData.secondaryText?.let { formatter.format(it) }

    val description: CharSequence? = detailData.mutedText?.let { formatter.format(it) }

    val isHighlighted: Boolean = hasUpdates
}
