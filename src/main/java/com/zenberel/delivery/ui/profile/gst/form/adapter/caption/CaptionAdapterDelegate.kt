/*
 * Adapter delegate for CaptionItem rows in a list of AdapterItem. It inflates the caption binding
 * with attachToParent false, because RecyclerView adds the row view itself. On each bind it copies
 * the item's text into captionView, so a recycled row always shows the current item.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import app.ui.binding.GoodsAndServicesTaxFormItemCaptionBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.AdapterItem

fun captionAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CaptionItem, AdapterItem, GoodsAndServicesTaxFormItemCaptionBinding>(
        { inflater, parent -> GoodsAndServicesTaxFormItemCaptionBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.captionView.text = item.text
        }
    }
