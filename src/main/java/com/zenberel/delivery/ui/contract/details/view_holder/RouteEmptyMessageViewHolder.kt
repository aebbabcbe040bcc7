/*
 * Adapter delegate for TitleSubtitleDescriptionItem rows. On each bind the title, subtitle and
 * description each go through setTextOrHide, so each of the three views is set independently from
 * its own field of the item.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteEmptyMessageViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import pay.overview.TitleSubtitleDescriptionItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide

fun routeEmptyMessageAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TitleSubtitleDescriptionItem, AdapterItem, RouteEmptyMessageViewHolderBinding>(
        { inflater, parent -> RouteEmptyMessageViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleTextView.setTextOrHide(item.title)
            binding.subtitleTextView.setTextOrHide(item.subtitle)
            binding.descriptionTextView.setTextOrHide(item.description)
        }
    }
