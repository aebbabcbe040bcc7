package ru.mibetec.base.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * [DelegatingAdapter] whose subclass tells how items are diffed through [getItemCallback].
 */
abstract class BaseDelegateAdapter<T : Any>(vararg delegates: AdapterDelegate<List<T>>) :
    DelegatingAdapter<T>(*delegates) {

    abstract fun getItemCallback(): DiffUtil.ItemCallback<T>

    override val diffCallback: DiffUtil.ItemCallback<T>
        get() = getItemCallback()
}
