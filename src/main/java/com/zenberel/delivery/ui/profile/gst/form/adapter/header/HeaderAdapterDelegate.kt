/*
 * Adapter delegate for HeaderItem rows in a list of AdapterItem. It inflates the header binding
 * without attaching it to the parent, since RecyclerView attaches rows itself. Each bind writes
 * the item's title into the header view, replacing whatever a recycled row showed before.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import app.ui.binding.GoodsAndServicesTaxFormItemHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun headerAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<HeaderItem, AdapterItem, GoodsAndServicesTaxFormItemHeaderBinding>(
        { inflater, parent -> GoodsAndServicesTaxFormItemHeaderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.header.text = item.title
        }
    }
