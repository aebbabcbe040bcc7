/*
 * Builds the list delegate for one timeslot row. The click listener is set once per holder and
 * hands the row's current item to the caller's callback. bind fills the interval, cost, start
 * address, transport icon, status block and tags. Each view is set on every bind, including the
 * hiding cases, so a recycled holder never shows the previous slot's data.
 */
package com.zenberel.delivery.ui.timeslots.list.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.TimeslotsListItemSlotBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.model.timeslots.getTransportTypeIcon
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible
import xi.TimeslotItem

fun timeslotViewHolderDelegate(onTimeslotPressed: (TimeslotItem) -> Unit): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TimeslotItem, AdapterItem, TimeslotsListItemSlotBinding>(
        { inflater, parent -> TimeslotsListItemSlotBinding.inflate(inflater, parent, false) }
    ) {
        // Set once when the holder is created. item is read when the click happens, so the
        // callback always gets the slot bound at that moment.
        binding.root.setOnClickListener { onTimeslotPressed(item) }
        bind {
            binding.intervalTextView.text = item.interval
            binding.costTextView.setTextOrHide(item.cost)
            binding.geoKeyPointNameView.setTextOrHide(item.startAddressName)
            val transportIcon = item.timeslotTransportType.getTransportTypeIcon()
            // An icon value of 0 means the transport type has no icon. The view is then hidden and
            // setImageResource is skipped, because 0 is not a valid resource.
            binding.transportTypeView.setVisible(transportIcon != 0)
            if (transportIcon != 0) binding.transportTypeView.setImageResource(transportIcon)
            // Both status kinds set the container's visibility, so an empty status hides a block a
            // recycled row had shown before.
            when (val status = item.status) {
                is TimeslotItem.Status.IconTextStatus -> {
                    binding.statusContainer.setVisible(true)
                    binding.statusIconView.setImageResource(status.icon)
                    binding.statusTextView.text = status.name
                    // status.tint is a color resource id, resolved through the context before it
                    // is applied.
                    binding.statusTextView.setTextColor(ContextCompat.getColor(context, status.tint))
                }
                TimeslotItem.Status.EmptyStatus -> binding.statusContainer.setVisible(false)
            }
            // Earlier tag views are cleared before rebuilding, so tags do not add up on recycled
            // rows.
            binding.tags.removeAllViews()
            for (tag in item.tags) {
                val view = TextView(context)
                view.text = tag.name
                // Color.parseColor throws on an unparseable string, so each tag color must be a
                // valid color string.
                view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
                binding.tags.addView(view)
            }
        }
    }
