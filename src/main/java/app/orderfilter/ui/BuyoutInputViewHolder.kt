/*
 * Binds one buyout amount row in the order filter list. It sets the hint and amount text on each
 * bind and sends taps on the surrounding frame to the callback with the item's filter id.
 */
package app.orderfilter.ui

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.EditTextNonEditable
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.ui.views.CustomTextInputLayout

internal class BuyoutInputViewHolder(
        override val containerView: View,
        private val onBuyoutInputClicked: (Int) -> Unit
) : AdapterViewHolder<OrderFilterBuyoutInputViewItem>(containerView) {

    /**
     * The views are looked up again on every bind instead of being cached.
     */
    override fun bind(data: OrderFilterBuyoutInputViewItem) {
        val buyoutInputFrameLayout = containerView.findViewById<View>(R.id.buyoutInputFrameLayout)
        // A new listener replaces the old one on each bind, so a reused holder reports the id of
        // the item it was bound to last.
        buyoutInputFrameLayout.setOnClickListener { v -> onItemClick(this, data, v) }

        val textInputLayout = containerView.findViewById<CustomTextInputLayout>(R.id.textInputLayout)
        textInputLayout.hint = data.hint

        val moneyInput = containerView.findViewById<EditTextNonEditable>(R.id.moneyInput)
        moneyInput.setText(data.amount, TextView.BufferType.NORMAL)
    }

    /**
     * For example, an item with orderFilterId 3 leads to onBuyoutInputClicked(3).
     */
    private fun onItemClick(holder: BuyoutInputViewHolder, data: OrderFilterBuyoutInputViewItem, v: View){
        holder.onBuyoutInputClicked.invoke(data.orderFilterId)
    }
}
