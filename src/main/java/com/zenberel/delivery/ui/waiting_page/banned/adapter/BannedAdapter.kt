package com.zenberel.delivery.ui.waiting_page.banned.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The banned screen's rows: the ban header, the balance debt and the actions.
 */
class BannedAdapter : ListDelegationAdapter<List<AdapterItem>>(
    headerAdapterDelegate(),
    balanceDebtAdapterDelegate(),
    actionAdapterDelegate()
) {

    override fun setItems(items: List<AdapterItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
