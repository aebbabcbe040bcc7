package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem

/** Blank row of [height] dp. */
data class SpaceItem(val height: Int) : AdapterItem()
