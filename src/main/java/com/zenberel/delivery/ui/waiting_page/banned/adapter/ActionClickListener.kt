package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import app.ui.binding.BannedFragmentActionBinding
import ui.items2.ActionItem
import wb.a_2

internal class ActionClickListener(private val scope: a_2<ActionItem, BannedFragmentActionBinding>) : View.OnClickListener {

    override fun onClick(view: View) {
        // No null check is needed because callback has a non-null type.
        scope.d().callback.invoke()
    }
}
