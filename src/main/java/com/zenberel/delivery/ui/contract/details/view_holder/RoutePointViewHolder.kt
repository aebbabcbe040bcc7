/*
 * Builds the list adapter delegate that draws one ContractExecutionItem row of the route details
 * list and handles row clicks. The first lambda inflates the row binding, and the second claims
 * only ContractExecutionItem entries. The bind block runs every time a recycled holder gets a new
 * item, so each optional view is set to shown or hidden in both branches and never keeps the last
 * item's state. A tap on the row passes the item's action to onRoutePointClick.
 */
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
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: view binding factory, view type check, binding block, layout inflater factory
fun routePointAdapterDelegate(onRoutePointClick: (RouteDetailsAction) -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<ContractExecutionItem, AdapterItem, RoutePointViewHolderBinding>(
        { inflater, parent -> RoutePointViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is ContractExecutionItem },
        block = {
            bind {
                // The listener is replaced on every bind, so a recycled row always reports the
                // action of the item it now shows.
                itemView.setOnClickListener {
                    onRoutePointClick(item.action)
                }
                binding.timeView.text = item.timeString
                val payString = item.payString
                // Null, empty or whitespace-only text such as "  " hides the view with GONE, so it
                // takes no space.
                if (payString.isNullOrBlank()) {
                    binding.payView.visibility = View.GONE
                } else {
                    binding.payView.visibility = View.VISIBLE
                    binding.payView.text = item.payString
                }
                binding.orderIdView.text = item.orderIdString
                val addressColor = item.addressColor
                // A null color hides the dot. Otherwise each bind builds a new filled oval
                // drawable in that color and sets it as the background.
                if (addressColor == null) {
                    binding.addressColorView.visibility = View.GONE
                } else {
                    binding.addressColorView.visibility = View.VISIBLE
                    val drawable = ShapeDrawable(OvalShape())
                    drawable.paint.color = addressColor
                    drawable.paint.style = Paint.Style.FILL
                    ViewCompat.setBackground(binding.addressColorView, drawable)
                }
                binding.addressView.text = item.addressString
                if (item.isTopDividerVisible) {
                    binding.topDelimeter.visibility = View.VISIBLE
                } else {
                    binding.topDelimeter.visibility = View.GONE
                }
                if (item.isFadedOut) {
                    // Faded rows draw at 40% opacity. Setting 1f in the other branch clears fading
                    // left by a recycled row.
                    binding.root.alpha = 0.4f
                } else {
                    binding.root.alpha = 1f
                }
                if (item.deliveryStatusIcon != null) {
                    binding.deliveryStatusIcon.visibility = View.VISIBLE
                    binding.deliveryStatusIcon.setImageResource(item.deliveryStatusIcon!!)
                } else {
                    binding.deliveryStatusIcon.visibility = View.GONE
                }
                // The tag joins the lower-cased status name, "Address" and the index. A status
                // named DONE with index 2 gives "doneAddress2".
                itemView.tag = "${item.executionStatus.name.toLowerCaseUs()}Address${item.index}"
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
