/*
 * One tag row with name, color string and description, compared by value.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import ru.mibetec.base.ui.adapter.AdapterItem

data class TagInfoItem(
    val name: String,
    val color: String,
    val description: String
) : AdapterItem()
