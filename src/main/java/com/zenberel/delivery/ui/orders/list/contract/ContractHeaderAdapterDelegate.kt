/*
 * Builds the adapter delegate for ContractHeaderViewItem rows, inflating the header layout and
 * wiring its details button to a callback. The click listener is set once per view holder when it
 * is created, while bind copies the item's text fields into the views each time the holder is
 * bound to an item.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contracts.ContractId
import app.ui.binding.OrdersListContractHeaderBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.TextViewUtils

/**
 * onDetailsPressed gets the id of the item bound at click time, because OnDetailsClickListener
 * reads the holder's item when clicked.
 */
fun contractHeaderAdapterDelegate(
    onDetailsPressed: (ContractId?) -> Unit
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<ContractHeaderViewItem, AdapterItem, OrdersListContractHeaderBinding>(
        viewBinding = { inflater, parent ->
            OrdersListContractHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
        },
        block = {
            binding.contractDetailsButton.setOnClickListener(
                OnDetailsClickListener(onDetailsPressed, this)
            )

            bind {
                // date is the only nullable field, so it goes through TextViewUtils.setText
                // instead of plain assignment.
                TextViewUtils.setText(binding.dateTextView, item.date)
                binding.shiftIntervalView.text = item.interval
                binding.shiftOrdersView.text = item.completedOrdersCount
                binding.shiftPaymentValueView.text = item.shiftPaymentValue
                binding.shiftPaymentTitleView.text = item.shiftPaymentTitle
            }
        }
    )
