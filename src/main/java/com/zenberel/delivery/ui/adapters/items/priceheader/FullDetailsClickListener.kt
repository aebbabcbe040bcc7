/*
 * Click listener for the full details button that hands the bound item's tariff details to a
 * callback.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import app.ui.binding.PriceHeaderBinding

class FullDetailsClickListener(
    private val scope: AdapterDelegateViewBindingViewHolder<PriceHeaderViewItem, PriceHeaderBinding>,
    private val onFullDetailsPressed: (TariffDetails) -> Unit,
) : View.OnClickListener {

    /**
     * Reads item at click time, so a recycled holder reports its current item. It throws if that
     * item has no details; the binder ties the button's visibility to hasFullTariffDetails.
     */
    override fun onClick(v: View?) = with(scope) {
        item.fullTariffDetails?.let { fullTariffDetails ->
            onFullDetailsPressed(fullTariffDetails)
        } ?: throw IllegalStateException("should not be accessed with nullified details")
    }
}
