/*
 * Builds the list adapter delegate that renders PriceHeaderViewItem rows through
 * PriceHeaderBinding. Listeners are attached once per created view holder and read the current
 * item when fired, while PriceHeaderBinder refreshes the views on every bind.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import app.ui.binding.PriceHeaderBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun priceHeaderAdapterDelegate(
    onExpandedChanged: (Boolean) -> Unit,
    onFullDetailsPressed: (TariffDetails) -> Unit = EmptyFullDetailsHandler,
): AdapterDelegate<List<AdapterItem>> {
    // Inflates without attaching, since the RecyclerView attaches item views itself.
    fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): PriceHeaderBinding {
        return PriceHeaderBinding.inflate(layoutInflater, parent, false)
    }

    // The block runs once per created holder; bind registers the binder that is called each time
    // an item is bound to that holder.
    return adapterDelegateViewBinding<PriceHeaderViewItem, AdapterItem, PriceHeaderBinding>(
        viewBinding = ::createBinding,
        on = ItemTypeMatcher,
        block = {
            binding.expandableContainer.setExpansionListener(
                ExpandedChangedListener(onExpandedChanged)
            )

            binding.fullDetailsButton.setOnClickListener(
                FullDetailsClickListener(this, onFullDetailsPressed)
            )

            bind(PriceHeaderBinder(this))
        },
        layoutInflater = LayoutInflaterProvider
    )
}
