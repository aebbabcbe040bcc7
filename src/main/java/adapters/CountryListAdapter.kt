package adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import com.zenberel.delivery.ui.country.list.items.country.countryDelegate
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Shows country rows; a click on a row hands its item to onClick.
 */
class CountryListAdapter(
    onClick: (CountryItem) -> Unit
) : ListDelegationAdapter<List<AdapterItem>>(countryDelegate(onClick)) {

    fun submitItems(items: List<CountryItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
