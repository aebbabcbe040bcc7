/*
 * Flattens TariffDetails into one adapter item list. For each section it emits a title item
 * followed by one row item per row, keeping section order.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import com.delivery.korea.R
import ru.mibetec.base.formatter.templates.ApiTemplateFormatterContract
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.concat
import ui.RowItem
import ui.SectionTitleItem

class FullTariffDetailsPresenter(
    private val details: TariffDetails,
    private val formatter: ApiTemplateFormatterContract,
    private val strings: StringResources,
) : BasePresenter<FullTariffDetailsView>() {

    /**
     * Used for any section whose title is null, such as the bullet-list section that
     * `TariffDetails.create` builds.
     */
    private val fallbackTitle: String
        get() = strings.getString(R.string.timeslots_details_full_tariff_details_title)

    /**
     * The mark is copied unchanged, and the template is formatted with the FULL interval format.
     */
    private fun mapRow(row: TariffDetails.Row): RowItem {
        return RowItem(
            mark = row.mark,
            text = formatter.format(
                template = row.template,
                intervalFormat = DateFormatter.IntervalFormat.FULL
            )
        )
    }

    override fun onViewAttached(view: FullTariffDetailsView) {
        // For example, a payout section with 2 rows and a tariff list with 3 rows give 7 items:
        // title, 2 rows, fallback title, 3 rows.
        val items = details.sections.map { section ->
            concat(
                SectionTitleItem(
                    title = section.title?.let { formatter.format(it) }
                        ?: fallbackTitle
                ),
                section.rows.map { row -> mapRow(row) }
            )
        }.flatten()
        view.showItems(items)
    }
}
