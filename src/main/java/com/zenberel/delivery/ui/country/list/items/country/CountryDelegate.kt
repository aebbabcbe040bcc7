/*
 * Builds the country list row. It inflates CountryBinding only for CountryItem entries, and on
 * each bind shows the flag, the name, and a check mark only when the item is selected.
 */
package com.zenberel.delivery.ui.country.list.items.country

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CountryBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun countryDelegate(
    onCountryClicked: (CountryItem) -> Unit,
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<CountryItem, AdapterItem, CountryBinding>(
        { inflater, parent -> CountryBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is CountryItem },
    ) {
        // This listener is set once per view holder. Because item is read at click time, the
        // callback gets the row's currently bound item.
        binding.container.setOnClickListener { onCountryClicked.invoke(item) }
        bind {
            binding.flagView.setImageResource(item.iconResId)
            binding.localNameView.text = item.name
            binding.checkImageView.isVisible = item.selected
        }
    }
}
