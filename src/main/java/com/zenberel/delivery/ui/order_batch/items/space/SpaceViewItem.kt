/*
 * Adapter item that carries a height in dp and a style, blank space or horizontal divider, and
 * reports the space_vh view type.
 */
package com.zenberel.delivery.ui.order_batch.items.space

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class SpaceViewItem(
    val heightDp: Int,
    val style: Style
) : AdapterItem() {

    override fun getViewType(): Int
        = R.id.space_vh

    enum class Style {
        BLANK_SPACE,
        HORIZONTAL_DIVIDER,
    }
}
