/*
 * Row data for the country list: the flag drawable id, the shown name, the selection state and the
 * underlying Country.
 */
package com.zenberel.delivery.ui.country.list.items.country

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.AdapterItem

class CountryItem(
    val iconResId: Int,
    val name: String,
    val selected: Boolean,
    val country: Country,
) : AdapterItem()
