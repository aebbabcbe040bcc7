/*
 * Adapter delegate for HeaderItem rows: it inflates the point-title layout once per holder and, on
 * each bind, copies the item's title into the title view; it has no click handling.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RoutePointTitleViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.HeaderItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun routePointTitleAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<HeaderItem, AdapterItem, RoutePointTitleViewHolderBinding>(
        { inflater, parent -> RoutePointTitleViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleView.text = item.title
        }
    }
