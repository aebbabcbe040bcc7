package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import app.ui.binding.BalanceDebtBinding
import ui.items2.BalanceDebtItem
import wb.a_2

internal class BalanceDebtClickListener(private val scope: a_2<BalanceDebtItem, BalanceDebtBinding>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If button or its callback is null, the click does nothing.
        scope.d().button?.callback?.invoke()
    }
}
