/*
 * Contract through which the presenter hands ready adapter items to the screen.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import ru.mibetec.base.ui.adapter.AdapterItem

interface FullTariffDetailsView {

    fun showItems(items: List<AdapterItem>)
}
