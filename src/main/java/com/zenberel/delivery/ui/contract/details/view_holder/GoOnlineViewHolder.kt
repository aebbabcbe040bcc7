/*
 * Binds TitleSubtitleItem rows of a List<AdapterItem> to the go-online layout. The delegate
 * inflates the layout once per holder; on each bind it sets the title text directly, while the
 * subtitle goes through setTextOrHide instead.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteGoOnlineViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.TitleSubtitleItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide

fun goOnlineAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TitleSubtitleItem, AdapterItem, RouteGoOnlineViewHolderBinding>(
        { inflater, parent -> RouteGoOnlineViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleView.text = item.title
            binding.subtitleView.setTextOrHide(item.subtitle)
        }
    }
