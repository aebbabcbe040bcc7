/*
 * Defines the adapter delegate that inflates the address selection row binding and fills in the
 * item's index and title.
 */
package com.zenberel.delivery.ui.orders.address_selection.items.address

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.AddressSelectionViewHolderBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun <T> addressSelectionAdapterDelegate(
    onAddressClicked: (T) -> Unit
) =
    adapterDelegateViewBinding<AddressSelectionViewItem<T>, AdapterItem, AddressSelectionViewHolderBinding>(
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
        viewBinding = { inflater, parent -> AddressSelectionViewHolderBinding.inflate(inflater, parent, false) },
        block = ({
            // The listener is set once per view holder and reads item when the click happens, so
            // it reports the item currently bound. item.data.data unwraps the view item to its
            // AddressSelectionItem and then to the T value.
            binding.root.setOnClickListener {
                onAddressClicked(item.data.data)
            }

            bind {
                binding.addressIndexView.text = item.index.toString()
                binding.addressView.text = item.title
            }
        })
    )
