/*
 * Runs the callback of whatever item the view holder holds when clicked, so a recycled holder
 * triggers its current item.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import app.ui.binding.BannedFragmentActionBinding
import ui.items2.ActionItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ActionClickListener(private val scope: AdapterDelegateViewBindingViewHolder<ActionItem, BannedFragmentActionBinding>) : View.OnClickListener {

    override fun onClick(view: View) {
        scope.item.callback.invoke()
    }
}
