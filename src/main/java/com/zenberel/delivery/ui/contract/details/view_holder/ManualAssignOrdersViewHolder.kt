/*
 * Adapter delegate for CountItem rows: each bind writes item.count as text in the counter view,
 * and a click on the container calls onClick.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteDetailsItemManualAssignOrdersBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.CountItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun manualAssignOrdersAdapterDelegate(onClick: () -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CountItem, AdapterItem, RouteDetailsItemManualAssignOrdersBinding>(
        { inflater, parent -> RouteDetailsItemManualAssignOrdersBinding.inflate(inflater, parent, false) }
    ) {
        // Set once per holder; the click carries no item data, so every row of this type triggers
        // the same action.
        binding.newManualAssignOrdersView.setOnClickListener { onClick() }
        bind {
            binding.counter.text = item.count.toString()
        }
    }
