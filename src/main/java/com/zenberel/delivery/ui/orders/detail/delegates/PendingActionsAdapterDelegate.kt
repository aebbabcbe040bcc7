package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.orderdetails.items.PendingActionsItem
import app.ui.binding.PendingActionsBinding
import com.zenberel.delivery.ui.orders.OrderDetailsView
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisible
import vb.c_2
import wb.b_2

fun pendingActionsAdapterDelegate(): c_2<List<AdapterItem>> = b_2<PendingActionsItem, AdapterItem, PendingActionsBinding>(
    { inflater: LayoutInflater, parent: ViewGroup ->
        PendingActionsBinding.inflate(inflater, parent, false)
    },
    { item, _, _ -> item is PendingActionsItem },
    {
        // The click casts c() to OrderDetailsView; any other value throws ClassCastException on
        // click.
        b().root.setOnClickListener {
            (c() as OrderDetailsView).showLoading()
        }

        a {
            b().titleView.text = d().title()
            b().subtitleView.text = d().subtitle()
            // Visibility is set on every bind, so a reused view follows the current item.
            b().retryView.setVisible(d().isRetryVisible())
        }
    },
    { viewGroup: ViewGroup -> LayoutInflater.from(viewGroup.context) }
)
