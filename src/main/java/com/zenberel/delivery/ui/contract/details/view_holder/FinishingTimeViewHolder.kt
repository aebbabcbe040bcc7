/*
 * Adapter delegate that shows a RouteFinishTimeItem as one row: the layout is inflated when the
 * holder is created, and each bind copies routeFinishTime into the end-time text view.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteFinishTimeViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.RouteFinishTimeItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun finishingTimeAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<RouteFinishTimeItem, AdapterItem, RouteFinishTimeViewHolderBinding>(
        { inflater, parent -> RouteFinishTimeViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.routeEndTimeTextView.text = item.routeFinishTime
        }
    }
