/*
 * Builds the list delegate for a tax return file row: bind shows the title and an upload-state
 * icon, and taps go to the caller's onClick.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TaxReturnFileBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun createTaxReturnFileAdapterDelegate(
    onClick: (item: TaxReturnFileItem) -> Unit
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<TaxReturnFileItem, AdapterItem, TaxReturnFileBinding>(
        { inflater, parent -> TaxReturnFileBinding.inflate(inflater, parent, false) }
    ) {
        // Set once per view holder; the listener reads the current item on each click, so it stays
        // correct after the holder is rebound.
        binding.root.setOnClickListener(
            TaxReturnFileClickListener(onClick, this)
        )

        bind {
            binding.title.text = item.title
            binding.image.setImageResource(
                when (item.isUploaded) {
                    true -> R.drawable.ic_check
                    else -> R.drawable.ic_camera_outlined
                }
            )
        }
    }
}
