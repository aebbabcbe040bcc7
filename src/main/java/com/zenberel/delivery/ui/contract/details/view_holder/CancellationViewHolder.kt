/*
 * Adapter delegate for CompositePayContract rows in a List<AdapterItem>. It inflates the
 * cancellation layout once per holder, shows the item's title on each bind, and passes
 * contract.value to onTimeSlotPressed on a click.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteCancellationBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.CompositePayContract
import ru.mibetec.base.ui.adapter.AdapterItem

// The click reads the bound item, so a reused row reports the contract it shows then.
fun cancellationAdapterDelegate(onTimeSlotPressed: (Long) -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CompositePayContract, AdapterItem, RouteCancellationBinding>(
        { inflater, parent -> RouteCancellationBinding.inflate(inflater, parent, false) }
    ) {
        // The listener is set once, when the holder is created, not on each bind.
        binding.routeCancelView.setOnClickListener { onTimeSlotPressed(item.contract.value) }
        bind {
            binding.routeCancelView.text = item.title
        }
    }
