package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RouteRulesViewHolderNewBinding
import pay.overview.OnlineTimeItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun rulesAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    DslViewBindingListAdapterDelegate<OnlineTimeItem, AdapterItem, RouteRulesViewHolderNewBinding>(
        { inflater, parent -> RouteRulesViewHolderNewBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is OnlineTimeItem },
        {
            a {
                b().intervalText.text = d().interval
                b().durationText.text = d().duration
                // Online time is optional. The whole container is hidden when it is null, and it
                // is shown again on rebind so reused rows stay correct.
                if (d().onlineTime != null) {
                    b().onlineTimeContainer.visibility = View.VISIBLE
                    b().onlineTimeTitle.text = d().onlineTime!!.title
                    b().onlineTimeValue.text = d().onlineTime!!.value
                } else {
                    b().onlineTimeContainer.visibility = View.GONE
                }
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
