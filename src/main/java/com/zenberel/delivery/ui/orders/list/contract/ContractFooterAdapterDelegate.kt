/*
 * Builds an adapter delegate that shows ContractDividerViewItem entries of a List<AdapterItem> as
 * a static footer layout, with nothing bound per item.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersListContractFooterViewHolderBinding
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The empty block means binding never changes this view, and inflating with attachToParent false
 * leaves attaching to the RecyclerView.
 */
fun contractFooterAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<ContractDividerViewItem, AdapterItem, OrdersListContractFooterViewHolderBinding>(
        viewBinding = { inflater, parent ->
            OrdersListContractFooterViewHolderBinding.inflate(
                inflater,
                parent,
                false
            )
        },
        block = {}
    )
