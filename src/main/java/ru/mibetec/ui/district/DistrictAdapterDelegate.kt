/*
 * Builds a list delegate that renders district rows through view binding and reports a tap on a
 * row to the given callback with that row's district id.
 */
package ru.mibetec.ui.district

import android.view.LayoutInflater
import district.DistrictId
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisible
import ru.mibetec.ui.district.databinding.DistrictItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun districtAdapterDelegate(onDistrictSelected: (DistrictId) -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<DistrictItem, AdapterItem, DistrictItemBinding>(
        { inflater, parent -> DistrictItemBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is DistrictItem },
        block = {
            binding.root.setOnClickListener(DistrictClickListener(onDistrictSelected, this))

            bind {
                binding.title.text = item.name

                // The icon is shown only for the selected district.
                binding.icon.setVisible(item.selected)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
