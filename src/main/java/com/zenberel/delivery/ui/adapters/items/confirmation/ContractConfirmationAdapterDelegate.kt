/*
 * Builds the adapter delegate for ConfirmationItem rows: it inflates the contract-confirmation
 * layout once per view holder and, on each bind, copies the item's text into messageView.
 */
package com.zenberel.delivery.ui.adapters.items.confirmation

import app.ui.binding.ContractConfirmationBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun contractConfirmationAdapterDelegate() = adapterDelegateViewBinding<ConfirmationItem, AdapterItem, ContractConfirmationBinding>(
    { layoutInflater, parent ->
        ContractConfirmationBinding.inflate(layoutInflater, parent, false)
    }
) {
    bind {
        binding.messageView.text = item.text
    }
}
