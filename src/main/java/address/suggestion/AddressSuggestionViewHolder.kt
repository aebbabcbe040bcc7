/*
 * Shows one AddressSuggestionItem in a list row and reports clicks on it. The street-level text
 * goes to the main view, and the city-level text goes to a secondary view that is hidden when
 * blank. The click listener set at construction passes the item from the latest bind to the
 * callback, so bind must run before any click, or reading the lateinit currentData throws.
 */
package address.suggestion

import android.view.View
import android.widget.TextView

import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.ui.address_selection.ViewIds

class AddressSuggestionViewHolder(
    containerView: View,
    onAddressSuggestionClicked: (AddressSuggestionItem) -> Unit
) : AdapterViewHolder<AddressSuggestionItem>(containerView) {

    init {
        itemView.setOnClickListener(this::onItemClick)
    }

    private lateinit var currentData: AddressSuggestionItem

    private val onAddressSuggestionClicked: (AddressSuggestionItem) -> Unit = onAddressSuggestionClicked

    override fun bind(data: AddressSuggestionItem) {
        currentData = data
        itemView.findViewById<TextView>(ViewIds.mainText).text = data.streetLevelAddress
        // Null, empty or whitespace-only city text sets the view to GONE. The else branch must set
        // VISIBLE again because the same holder can be bound again after an earlier GONE.
        if (data.cityLevelAddress.isNullOrBlank()) {
            itemView.findViewById<TextView>(ViewIds.secondaryText).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(ViewIds.secondaryText).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.secondaryText).text = data.cityLevelAddress
        }
    }

    private fun onItemClick(view: View) {
        onAddressSuggestionClicked(currentData)
    }
}
