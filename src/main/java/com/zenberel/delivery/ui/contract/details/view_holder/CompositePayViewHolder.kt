/*
 * Adapter delegate for CompositePayViewItem rows. On each bind, the line chart gets the item's
 * chart entries, and a container gets one PaymentSectionLineView per detailed entry, titled and
 * showing its amount string.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteCompositePayBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.PaymentSectionLineView
import pay.overview.CompositePayViewItem
import ru.mibetec.base.ui.adapter.AdapterItem

// The chart and one line per entry are rebuilt on each bind, so a reused row shows no old lines.
fun compositePayAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CompositePayViewItem, AdapterItem, RouteCompositePayBinding>(
        { inflater, parent -> RouteCompositePayBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.lineChartView.entries = item.chartEntries
            binding.entriesContainer.removeAllViews()
            item.detailedEntries.forEach { entry ->
                binding.entriesContainer.addView(PaymentSectionLineView(context).apply {
                    title = entry.title
                    amount = entry.amountString
                })
            }
        }
    }
