/*
 * Adapter delegate for TitleItem rows: each bind shows the item's title, and a click on the
 * add-point container calls onClick with no argument, so the handler cannot tell rows apart.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteAddPointViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.TitleItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun routeAddPointAdapterDelegate(onClick: () -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TitleItem, AdapterItem, RouteAddPointViewHolderBinding>(
        { inflater, parent -> RouteAddPointViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        binding.addPointContainer.setOnClickListener { onClick() }
        bind {
            binding.addPointTitleView.text = item.title
        }
    }
