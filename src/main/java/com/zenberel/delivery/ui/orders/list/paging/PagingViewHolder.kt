/*
 * Builds the list delegate for the paging row: it inflates PagingItemBinding, claims only
 * PagingViewItem entries, and redraws the row from the item's state each time it is bound.
 */
package com.zenberel.delivery.ui.orders.list.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.PagingItemBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisible

/**
 * Paging item delegate that shows a message along with a progress bar.
 * Click on the item to load the next page.
 */
fun pagingAdapterDelegate(onLoadNextPageClicked: () -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<PagingViewItem, AdapterItem, PagingItemBinding>(
        { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
            PagingItemBinding.inflate(
                layoutInflater,
                viewGroup,
                false
            )
        },
        { item, _, _ -> item is PagingViewItem },
    ) {
        // Set once when the holder is created, not inside bind, so the same callback fires on any
        // tap whatever state the row is showing.
        binding.root.setOnClickListener { onLoadNextPageClicked() }

        bind {
            // The progress bar shows only for Loading, the one state whose flag is true.
            binding.progressBar.setVisible(item.state.isLoadingIndicatorVisible)
            binding.textView.text = item.state.message
        }
    }
