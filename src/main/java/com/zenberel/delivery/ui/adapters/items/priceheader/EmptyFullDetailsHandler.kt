/*
 * No-op default for the full details callback when the caller needs no response.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails

internal object EmptyFullDetailsHandler : (TariffDetails) -> Unit {
    override fun invoke(details: TariffDetails) = Unit
}
