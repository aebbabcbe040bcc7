/*
 * Builds the list delegate that shows each MessageItem among other AdapterItems as a
 * MessageItemBinding row whose text view shows the item's text.
 */
package ru.mibetec.base.ui.adapter.items.message

import app.ui.binding.MessageItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun messageAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
    return newAdapterDelegate<MessageItem, AdapterItem, MessageItemBinding>(
        { inflater, parent -> MessageItemBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.text.text = item.text
        }
    }
}
