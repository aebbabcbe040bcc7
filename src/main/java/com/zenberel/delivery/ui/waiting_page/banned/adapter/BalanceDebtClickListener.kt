/*
 * On click, runs the top-up callback of the holder's current debt item; if the item has no button
 * or no callback, the click does nothing.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import app.ui.binding.BalanceDebtBinding
import ui.items2.BalanceDebtItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class BalanceDebtClickListener(private val scope: AdapterDelegateViewBindingViewHolder<BalanceDebtItem, BalanceDebtBinding>) : View.OnClickListener {
    override fun onClick(v: View?) {
        scope.item.button?.callback?.invoke()
    }
}
