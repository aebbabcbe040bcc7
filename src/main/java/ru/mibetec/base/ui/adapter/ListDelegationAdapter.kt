package ru.mibetec.base.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Delegation adapter over a plain list of [T]. Setting the items redraws the whole list.
 */
open class ListDelegationAdapter<T>(vararg delegates: AdapterDelegate<List<T>>) :
    com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<T>>(*delegates) {

    override fun setItems(items: List<T>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
