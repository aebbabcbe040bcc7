/*
 * Builds the adapter delegate that draws OnlineTimeItem rows. It always fills in the interval and
 * duration texts and shows the online-time block only when the item has one.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RouteRulesViewHolderNewBinding
import pay.overview.OnlineTimeItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun rulesAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OnlineTimeItem, AdapterItem, RouteRulesViewHolderNewBinding>(
        { inflater, parent -> RouteRulesViewHolderNewBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is OnlineTimeItem },
        block = {
            bind {
                binding.timeIntervalView.text = item.interval
                binding.slotDurationView.text = item.duration
                // The title and value are shown or hidden together through their container. Both
                // branches run on every bind, so a recycled holder never shows an earlier item's
                // online time.
                if (item.onlineTime != null) {
                    binding.onlineTimeContainer.visibility = View.VISIBLE
                    binding.onlineTimeTitleView.text = item.onlineTime!!.title
                    binding.onlineTimeValueView.text = item.onlineTime!!.value
                } else {
                    binding.onlineTimeContainer.visibility = View.GONE
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
