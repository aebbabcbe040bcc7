/*
 * Creates an adapter delegate that inflates ProgressItemBinding for each ProgressItem row and
 * binds nothing to the view afterwards.
 */
package ru.mibetec.base.ui.adapter.items.progress

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.ProgressItemBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun progressAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
    return newAdapterDelegate<ProgressItem, AdapterItem, ProgressItemBinding>(
        { inflater, parent -> ProgressItemBinding.inflate(inflater, parent, false) },
    ) {}
}
