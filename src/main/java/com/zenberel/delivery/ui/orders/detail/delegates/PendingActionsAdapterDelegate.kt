/*
 * Builds the adapter delegate for pending-actions rows: it inflates the binding, claims items by
 * type, sets a click handler once per created view holder, and on every bind writes the title,
 * subtitle and retry visibility from the current item.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.orderdetails.items.PendingActionsItem
import app.ui.binding.PendingActionsBinding
import com.zenberel.delivery.ui.orders.OrderDetailsView
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun pendingActionsAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<PendingActionsItem, AdapterItem, PendingActionsBinding>(
    { inflater: LayoutInflater, parent: ViewGroup ->
        PendingActionsBinding.inflate(inflater, parent, false)
    },
    { item, _, _ -> item is PendingActionsItem },
    block = {
        // The click casts context to OrderDetailsView; any other value throws ClassCastException on
        // click.
        binding.root.setOnClickListener {
            (context as OrderDetailsView).showLoading()
        }

        bind {
            // The bind block reads item again each time, so a recycled holder always shows the
            // item it is bound to now.
            binding.titleView.text = item.title()
            binding.subtitleView.text = item.subtitle()
            binding.retryView.setVisible(item.isRetryVisible())
        }
    },
    layoutInflater = { viewGroup: ViewGroup -> LayoutInflater.from(viewGroup.context) }
)
