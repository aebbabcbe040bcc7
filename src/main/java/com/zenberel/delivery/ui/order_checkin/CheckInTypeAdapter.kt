/*
 * Adapter for check-in types. setItems replaces the whole list and refreshes every row, and
 * getItemViewType takes each item's own viewType. onCreateViewHolder maps both known check-in view
 * types to the same holder layout, and that holder reports clicks through the constructor
 * callback.
 */
package com.zenberel.delivery.ui.order_checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import checkinview.CheckInTypeViewHolder
import checkin.CheckInType
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class CheckInTypeAdapter(
    private val onCheckInTypeClicked: (CheckInType) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private var items: List<AdapterItem> = emptyList()

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        // Any other viewType throws IllegalStateException through error, so every item passed to
        // setItems must carry one of these two ids.
        return when (viewType) {
            R.id.defaultCheckInTypeViewItem, R.id.delayedCheckInTypeViewItem -> CheckInTypeViewHolder(
                inflater.inflate(
                    R.layout.checkin_type_view_holder,
                    parent,
                    false
                ),
                onCheckInTypeClicked
            ) as AdapterViewHolder<AdapterItem>
            else -> error("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    fun setItems(value: List<AdapterItem>) {
        // notifyDataSetChanged rebinds every row, because no diff between the old and new lists is
        // computed.
        items = value
        notifyDataSetChanged()
    }
}
