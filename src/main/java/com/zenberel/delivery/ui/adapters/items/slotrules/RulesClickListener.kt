/*
 * A click listener that passes the URL of the rules item bound to a view holder to the
 * onRulesClick callback.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.RouteDetailsItemSlotRulesBinding

internal class RulesClickListener<I : RulesItem>(
    private val onRulesClick: (rulesUrl: String) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<I, RouteDetailsItemSlotRulesBinding>
) : View.OnClickListener {

    /**
     * scope.item is read on each click, so the URL comes from whichever item was last bound to the
     * holder.
     */
    override fun onClick(view: View?) = onRulesClick(scope.item.url)
}
