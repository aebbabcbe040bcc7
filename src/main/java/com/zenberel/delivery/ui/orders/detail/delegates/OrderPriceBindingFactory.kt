/*
 * Inflates the price header layout into its binding with attachToParent false, so the list
 * attaches the row view itself later.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PriceHeaderBinding
import androidx.viewbinding.ViewBinding

private class OrderPriceBindingFactory : (LayoutInflater, ViewGroup) -> ViewBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        PriceHeaderBinding.inflate(inflater, parent, false)
}
