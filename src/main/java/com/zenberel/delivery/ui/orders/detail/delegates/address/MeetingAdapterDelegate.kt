/*
 * Builds the adapter delegate that shows IconHintListItem entries as meeting rows. Unlike the
 * address delegates beside it, bind fills the child views meetingTypeIcon and meetingTypeHint. It
 * also sets no tag, so only activation lives on the root view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OrderDetailsAddressMeetingBinding
import listitem.IconHintListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: binding inflation, item type check, view holder setup, layout inflater provider
fun meetingAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
    { layoutInflater: LayoutInflater, root: ViewGroup -> OrderDetailsAddressMeetingBinding.inflate(layoutInflater, root, false) },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is IconHintListItem },
    block = fun AdapterDelegateViewBindingViewHolder<IconHintListItem, OrderDetailsAddressMeetingBinding>.() {
        bind {
            binding.root.isActivated = item.activated
            // iconResId is used as a drawable resource id.
            binding.meetingTypeIcon.setImageResource(item.iconResId)
            // hintResId goes through TextView.setText(int), so it must be a valid string resource
            // id; an unknown id throws Resources.NotFoundException during bind.
            binding.meetingTypeHint.setText(item.hintResId)
        }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
