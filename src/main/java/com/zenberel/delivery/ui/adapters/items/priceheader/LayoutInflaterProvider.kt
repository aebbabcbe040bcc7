/*
 * Supplies the adapter delegate with a layout inflater taken from the parent view group's context.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
