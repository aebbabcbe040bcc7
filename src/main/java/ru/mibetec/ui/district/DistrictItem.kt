/*
 * One district row: its id, its name and whether it is chosen.
 */
package ru.mibetec.ui.district

import district.DistrictId
import ru.mibetec.base.ui.adapter.AdapterItem

data class DistrictItem(
    val id: DistrictId,
    val name: String,
    val selected: Boolean
) : AdapterItem()
