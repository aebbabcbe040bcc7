/*
 * Builds the list adapter delegate for date header rows: it claims only DateViewItem entries and,
 * on each bind, puts the item's already formatted date string into the row's text view.
 */
package com.zenberel.delivery.ui.orders.list.date

import app.ui.binding.OrdersListDateBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun dateAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
  return adapterDelegateViewBinding<DateViewItem, AdapterItem, OrdersListDateBinding>(
      viewBinding = { inflater, parent -> OrdersListDateBinding.inflate(inflater, parent, false) },
      on = { item, _, _ -> item is DateViewItem },
      block = {
        bind {
          binding.dateView.text =
              item.date
        }
      })
}
