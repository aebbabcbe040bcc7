/*
 * Creates an adapter delegate for RetryItem rows. The retry click listener is attached outside the
 * bind block, so it is not reset for each item, while bind copies the item's text into the row.
 */
package ru.mibetec.base.ui.adapter.items.retry

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.RetryItemBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun retryAdapterDelegate(onRetryPressed: () -> Unit): AdapterDelegate<List<AdapterItem>> {
    return newAdapterDelegate<RetryItem, AdapterItem, RetryItemBinding>(
        { inflater, parent -> RetryItemBinding.inflate(inflater, parent, false) }
    ) {
        binding.retryButton.setOnClickListener { onRetryPressed.invoke() }
        bind {
            binding.text.text = item.text
        }
    }
}
