package com.zenberel.delivery.ui.contract.details.view_holder

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.zenberel.delivery.ui.contract.details.RouteDetailsAction
import app.ui.binding.RoutePointViewHolderBinding
import pay.overview.ContractExecutionItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.toLowerCaseUs
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun routePointAdapterDelegate(onRoutePointClick: (RouteDetailsAction) -> Unit): AdapterDelegate<List<AdapterItem>> =
    DslViewBindingListAdapterDelegate<ContractExecutionItem, AdapterItem, RoutePointViewHolderBinding>(
        { inflater, parent -> RoutePointViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is ContractExecutionItem },
        {
            a {
                // The click reads the action at click time, so a reused row reports the item it
                // shows then.
                itemView.setOnClickListener {
                    onRoutePointClick(d().action)
                }
                b().timeText.text = d().timeString
                val payString = d().payString
                // Null or blank pay hides the text. Each branch sets visibility because reused
                // rows would otherwise keep the previous item's state.
                if (payString.isNullOrBlank()) {
                    b().payText.visibility = View.GONE
                } else {
                    b().payText.visibility = View.VISIBLE
                    b().payText.text = d().payString
                }
                b().orderIdText.text = d().orderIdString
                val addressColor = d().addressColor
                if (addressColor == null) {
                    b().addressColorView.visibility = View.GONE
                } else {
                    b().addressColorView.visibility = View.VISIBLE
                    // A new oval filled with the item's colour is built on each bind. A null
                    // colour hides the dot.
                    val drawable = ShapeDrawable(OvalShape())
                    drawable.paint.color = addressColor
                    drawable.paint.style = Paint.Style.FILL
                    ViewCompat.setBackground(b().addressColorView, drawable)
                }
                b().addressText.text = d().addressString
                if (d().topDividerVisible) {
                    b().topDivider.visibility = View.VISIBLE
                } else {
                    b().topDivider.visibility = View.GONE
                }
                // Alpha is reset to 1 in the other branch so a faded row does not stay faded after
                // reuse.
                if (d().isFadedOut) {
                    b().root.alpha = 0.4f
                } else {
                    b().root.alpha = 1f
                }
                if (d().deliveryStatusIcon != null) {
                    b().statusIcon.visibility = View.VISIBLE
                    b().statusIcon.setImageResource(d().deliveryStatusIcon!!)
                } else {
                    b().statusIcon.visibility = View.GONE
                }
                // The tag has the form "<status in lower case>Address<index>". For example, index
                // 2 gives "...Address2".
                itemView.tag = "${d().executionStatus.name.toLowerCaseUs()}Address${d().index}"
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
