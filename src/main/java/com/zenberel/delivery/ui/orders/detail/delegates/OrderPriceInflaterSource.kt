/*
 * Obtains a LayoutInflater from the context of the parent view group the row is created in.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

private object OrderPriceInflaterSource : (ViewGroup) -> LayoutInflater {
    override operator fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
