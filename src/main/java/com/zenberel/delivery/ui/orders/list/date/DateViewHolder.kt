package com.zenberel.delivery.ui.orders.list.date

import app.ui.binding.OrdersListDateBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import wb.adapterDelegateViewBinding

fun dateAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
  // Handles only DateViewItem rows. The label is already formatted in the item, so binding just
  // assigns it.
  return adapterDelegateViewBinding<DateViewItem, AdapterItem, OrdersListDateBinding>(
      inflate = { inflater, parent -> OrdersListDateBinding.inflate(inflater, parent, false) },
      isForViewType = { item, _, _ -> item is DateViewItem },
      block = {
        onBind {
          binding.dateView.text =
              item.date
        }
      })
}
