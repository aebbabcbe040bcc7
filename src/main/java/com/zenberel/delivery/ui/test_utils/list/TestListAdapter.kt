/*
 * Shows AdapterItem rows and passes taps on API URL rows to the callback given at construction.
 * Assigning items replaces the whole list and redraws every row. The only supported view type is
 * the API URL row, and any other item type throws when its holder is created.
 */
package com.zenberel.delivery.ui.test_utils.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import viewholders.ApiUrlViewHolder
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class TestListAdapter(
    private val onApiUrlClicked: (ApiUrlItem) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    /**
     * Each assignment calls notifyDataSetChanged, so there are no item animations, and assigning
     * an unchanged list still rebinds every visible row.
     */
    var items: List<AdapterItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The row layout is inflated here and the click callback is handed to the holder, so
            // every API URL row reports to the same onApiUrlClicked.
            R.id.apiUrlViewItem -> {
                val view = inflater.inflate(R.layout.api_url_view_holder, parent, false)
                ApiUrlViewHolder(view, onApiUrlClicked)
            }
            else -> error("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
