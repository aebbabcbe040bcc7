/*
 * Builds the list delegate that inflates a tag row and fills its title, tinted title background
 * and description from a TagInfoItem.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import android.content.res.ColorStateList
import android.graphics.Color
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TimeslotsTagInfoItemBinding
import ru.mibetec.base.ui.adapter.AdapterItem

internal fun tagInfoAdapterDelegate() = adapterDelegateViewBinding<TagInfoItem, AdapterItem, TimeslotsTagInfoItemBinding>(
    { inflater, parent -> TimeslotsTagInfoItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is TagInfoItem }
) {
    bind {
        binding.titleView.text = item.name
        // parseColor accepts strings such as #RRGGBB or a named color and throws
        // IllegalArgumentException otherwise, which fails the bind.
        binding.titleView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
        binding.descriptionView.text = item.description
    }
}
