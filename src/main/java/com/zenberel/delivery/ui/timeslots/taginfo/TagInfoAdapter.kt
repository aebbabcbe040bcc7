package com.zenberel.delivery.ui.timeslots.taginfo

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate

/**
 * The tag info rows: one per tag, or a single message when no tag has a description.
 */
class TagInfoAdapter : ListDelegationAdapter<List<AdapterItem>>(
    tagInfoAdapterDelegate(),
    messageAdapterDelegate()
) {

    override fun setItems(items: List<AdapterItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
