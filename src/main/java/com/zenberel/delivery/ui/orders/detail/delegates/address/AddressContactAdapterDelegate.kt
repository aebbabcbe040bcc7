/*
 * Builds the adapter delegate that draws PointListItem entries of a List<AdapterItem> with the
 * OrderDetailsAddressBinding layout; the matcher lambda selects it for that item type only. The
 * block runs once per view holder and sets up listeners, while bind runs for every item bound to
 * it. The listeners read item only when they fire, so they always act on the item currently bound.
 * A tap asks the hosting BaseOrderActivity to show the point on a map. A long press opens a
 * one-option dialog whose option copies the row's contact text to the clipboard.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.OrderDetailsAddressBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import listitem.PointListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.viewHolderDpToPx as dpToPx
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun addressContactAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
  { inflater: LayoutInflater, parent: ViewGroup -> OrderDetailsAddressBinding.inflate(inflater, parent, false) },
  { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is PointListItem },
  block = fun AdapterDelegateViewBindingViewHolder<PointListItem, OrderDetailsAddressBinding>.() {
    // The cast throws ClassCastException unless the value is a BaseOrderActivity, so this
    // delegate only works on screens of that type.
    binding.root.setOnClickListener { (context as BaseOrderActivity).showAddressOnMap(item.pointId) }
    binding.root.setOnLongClickListener {
      val builder = AlertDialogBuilder()
      builder.setTitle(R.string.select_action)
      val itemTextView = TextView(context).apply {
        setText(R.string.copy)
        // The 48 dp minimum height gives the single option a full-size touch target.
        minHeight = dpToPx(48)
        textSize = 16.0f
        setPadding(dpToPx(8), 0, dpToPx(8), 0)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(context.getColorCompat(R.color.text_dark_gray))
        setBackgroundResource(R.drawable.list_selector)
      }
      // The option's click listener is attached after show(); this works because it only runs
      // later, when the option is tapped.
      val alertDialog = DAlertDialog(context, builder.create(), itemTextView)
      alertDialog.show()
      // Copies the contact info shown in the row to the clipboard
      itemTextView.setOnClickListener {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads the text back from the view rather than from item, so it copies what the view
        // reports after setContactInfo.
        clipboard.text = binding.root.getContactInfo()
        alertDialog.dismiss()
      }
      // Returning true consumes the long press, so the plain click listener does not also fire.
      true
    }
    // A recycled holder keeps the previous item's values, so the activated, enabled and tag state
    // must be reset on every bind.
    bind {
      binding.root.setContactInfo(item.name)
      binding.root.isActivated = item.activated
      binding.root.isEnabled = item.enabled
      binding.root.tag = item.tag
    }
  },
  layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) })
