/*
 * Builds the adapter delegate that shows IconTextListItem entries as icon-and-text rows. The
 * binding is inflated with attachToRoot false because RecyclerView attaches item views itself. The
 * rows have no listeners, and bind writes every displayed value onto the root view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.IconTextBinding
import listitem.IconTextListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: binding inflation, item type check, view holder setup, layout inflater provider
fun iconTextAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
    { layoutInflater: LayoutInflater, root: ViewGroup -> IconTextBinding.inflate(layoutInflater, root, false) },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is IconTextListItem },
    block = fun AdapterDelegateViewBindingViewHolder<IconTextListItem, IconTextBinding>.() {
        bind {
            binding.root.setIconAndText(item.iconResId, item.text)
            // Activation is written on every bind, true or false, so a recycled row cannot keep
            // the previous item's activated state.
            binding.root.isActivated = item.activated
            // The tag is overwritten on each bind, so a reused view carries only the current
            // item's tag.
            binding.root.tag = item.tag
        }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
