/*
 * Builds an adapter delegate for RegionViewItem rows. The click listener and the hidden progress
 * view are set once per view holder, and the bind block refreshes the name and selection icon on
 * every rebind.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RegionViewHolderBinding
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The listener reads item when the row is tapped, so it reports the item bound at that moment, not
 * the first one.
 */
fun regionDelegate(onRegionClicked: (RegionViewItem) -> Unit) =
    adapterDelegateViewBinding<RegionViewItem, AdapterItem, RegionViewHolderBinding>(
        viewBinding = { layoutInflater, parent -> RegionViewHolderBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is RegionViewItem },
        block = {
            binding.container.setOnClickListener { onRegionClicked(item) }
            binding.progress.visibility = View.GONE
            bind {
                binding.name.setText(item.name)
                // Invisible rather than gone, so the row keeps its layout
                binding.icon.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            }
        }
    )
