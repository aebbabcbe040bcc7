package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import app.ui.binding.RouteDetailsItemSeparatorBinding
import pay.overview.EmptyItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun separatorAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<EmptyItem, AdapterItem, RouteDetailsItemSeparatorBinding>(
        { inflater, parent -> RouteDetailsItemSeparatorBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is EmptyItem },
        block = { },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
