package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PriceHeaderBinding
import b2.a_2

private class OrderPriceBindingFactory : (LayoutInflater, ViewGroup) -> a_2 {
    /**
     * Passes false so the inflated view is not attached to parent at this point.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): a_2 =
        PriceHeaderBinding.inflate(inflater, parent, false)
}
