package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OrderDetailsAddressMeetingBinding
import listitem.IconHintListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import vb.c_2
import wb.a_2
import wb.b_2

// Arguments: binding inflation, item type check, view holder setup, layout inflater provider
fun meetingAdapterDelegate(): c_2<List<AdapterItem>> = b_2(
    { layoutInflater: LayoutInflater, root: ViewGroup -> OrderDetailsAddressMeetingBinding.inflate(layoutInflater, root, false) },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is IconHintListItem },
    fun a_2<IconHintListItem, OrderDetailsAddressMeetingBinding>.() {
        a {
            b().root.isActivated = d().activated
            // iconResId must be a drawable resource id for setImageResource. hintResId goes to
            // setText(Int), so it must be a string resource id, not literal text.
            b().meetingTypeIcon.setImageResource(d().iconResId)
            b().meetingTypeHint.setText(d().hintResId)
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
