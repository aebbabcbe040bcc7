package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import app.ui.binding.RouteDetailsItemSeparatorBinding
import pay.overview.EmptyItem
import ru.mibetec.base.ui.adapter.AdapterItem
import vb.c_2
import wb.b_2

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun separatorAdapterDelegate(): c_2<List<AdapterItem>> =
    b_2<EmptyItem, AdapterItem, RouteDetailsItemSeparatorBinding>(
        { inflater, parent -> RouteDetailsItemSeparatorBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is EmptyItem },
        { },
        { parent -> LayoutInflater.from(parent.context) }
    )
