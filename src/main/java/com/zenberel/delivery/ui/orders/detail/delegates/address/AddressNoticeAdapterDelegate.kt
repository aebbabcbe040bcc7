package com.zenberel.delivery.ui.orders.detail.delegates.address

import app.ui.binding.OrderDetailsAddressNoticeBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import listitem.TextColorListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide

/**
 * The coloured notice row of an address (arrival or check-in hint), with its optional hint below.
 */
fun addressNoticeAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TextColorListItem, AdapterItem, OrderDetailsAddressNoticeBinding>(
        { inflater, parent -> OrderDetailsAddressNoticeBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.mainTextView.text = item.text
            binding.mainTextView.setTextColor(item.color)
            binding.hintTextView.setTextOrHide(item.hint.ifEmpty { null })
        }
    }
