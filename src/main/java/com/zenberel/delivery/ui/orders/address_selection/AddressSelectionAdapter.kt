/*
 * A delegating RecyclerView adapter whose only delegate draws address selection rows and passes
 * the clicked row's data value to onAddressClicked.
 */
package com.zenberel.delivery.ui.orders.address_selection

import com.zenberel.delivery.ui.orders.address_selection.items.address.addressSelectionAdapterDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class AddressSelectionAdapter<T>(onAddressClicked: (T) -> Unit) : DelegatingAdapter<AdapterItem>(
    addressSelectionAdapterDelegate(onAddressClicked)
)
