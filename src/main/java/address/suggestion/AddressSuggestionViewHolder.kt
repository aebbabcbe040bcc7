package address.suggestion

import android.view.View
import android.widget.TextView

import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.ui.address_selection.ViewIds

import suggestions.AddressSuggestion

class AddressSuggestionViewHolder(
    private val containerView: View,
    onAddressSuggestionClicked: (AddressSuggestion) -> Unit
) : AdapterViewHolder<AddressSuggestion>(containerView) {

    /**
     * The listener is attached once. bind only replaces currentData, so a click on a reused view
     * reports the item bound last.
     */
    init {
        itemView.setOnClickListener(this::onItemClick)
    }

    override val itemView: View
        get() = containerView

    /**
     * A click before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var currentData: AddressSuggestion

    private val onAddressSuggestionClicked: (AddressSuggestion) -> Unit = onAddressSuggestionClicked

    override fun bind(data: AddressSuggestion) {
        currentData = data
        itemView.findViewById<TextView>(ViewIds.mainText).text = data.mainText
        // Hidden when null or blank so no empty line shows. VISIBLE must be restored because views
        // are reused.
        if (data.secondaryText.isNullOrBlank()) {
            itemView.findViewById<TextView>(ViewIds.secondaryText).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(ViewIds.secondaryText).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.secondaryText).text = data.secondaryText
        }
    }

    private fun onItemClick(view: View) {
        onAddressSuggestionClicked(currentData)
    }
}
